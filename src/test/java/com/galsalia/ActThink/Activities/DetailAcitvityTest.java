/*
 * Robolectric tests start the detail screen with an intent built the way openDetail builds it, for
 * the fifth law (array index 4, number 5). They check what the screen shows, that Share and Copy
 * hand over the description, that the heart adds and removes the stored favourite and swaps its
 * icon, and that back and up both close the screen with the quit animation. Each test gets a
 * freshly set-up activity from the @Before method.
 */
package com.galsalia.ActThink.Activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalia.ActThink.R;
import com.galsalia.ActThink.database.FavouritesDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailAcitvityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String title;
    private String description;
    private DetailAcitvity activity;

    @Before
    public void startWithTheFifthLaw() {
        // Index 4 is the fifth entry, which pairs with the 1-based number 5 put in the extras
        // below.
        title = context.getResources().getStringArray(R.array.law_title)[4];
        description = context.getResources().getStringArray(R.array.law_description)[4];
        Intent intent = new Intent(context, DetailAcitvity.class)
                .putExtra("ItemTitle", title)
                .putExtra("Description", description)
                .putExtra("position", 5);
        // setup() runs the activity through create, start and resume, so its views and menu exist
        // before any test touches them.
        activity = Robolectric.buildActivity(DetailAcitvity.class, intent).setup().get();
    }

    @Test
    public void showsTheLawWithItsNumberAndABanner() {
        // The action bar title is checked against a fixed string, while the title extra itself is
        // expected in the aboveNumber view.
        assertEquals("Keep your word", activity.getSupportActionBar().getTitle());
        assertEquals(title, ((TextView) activity.findViewById(R.id.aboveNumber)).getText().toString());
        // The number view shows the position extra after the "N°| " prefix, so number 5 reads "N°|
        // 5".
        assertEquals("N°| 5", ((TextView) activity.findViewById(R.id.Number)).getText().toString());
        assertEquals(description, ((TextView) activity.findViewById(R.id.MainText)).getText().toString());
        // The banner container must hold exactly one child, the ad view added at startup.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.unitads)).getChildCount());
    }

    @Test
    public void shareSendsTheTextThroughTheChooser() {
        // The menu click goes through the activity's own item handling, and the started intent is
        // a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT.
        shadowOf(activity).clickMenuItem(R.id.Share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(context.getString(R.string.Title_Share), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the description, not the title; the subject comes from the
        // Title_Share string.
        assertEquals(description, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        shadowOf(activity).clickMenuItem(R.id.Copy);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        assertEquals(description, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theHeartTogglesTheFavourite() {
        FavouritesDatabase favourites = new FavouritesDatabase(context);
        ImageButton heart = (ImageButton) activity.findViewById(R.id.Fav);

        // This test relies on the fifth law not being saved yet, so the first click inserts it and
        // the second removes it. getCreatedFromResId tells which drawable resource the heart now
        // shows.
        heart.performClick();
        assertEquals(1, favourites.countByTitle(title));
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("Title was Inserted", ShadowToast.getTextOfLatestToast());

        heart.performClick();
        assertEquals(0, favourites.countByTitle(title));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("Title was Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedFavouriteOpensWithTheFullHeart() {
        // The favourite is saved before a second activity is built from the same intent, so the
        // filled heart shows the screen reads the saved state when it starts.
        new FavouritesDatabase(context).insertFavourite(title, 5);
        activity = Robolectric.buildActivity(DetailAcitvity.class, activity.getIntent()).setup().get();
        ImageButton heart = (ImageButton) activity.findViewById(R.id.Fav);
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backClosesTheScreenWithTheQuitAnimation() {
        // Back and up must both finish the activity and set anim_custom_quit as the exit
        // transition.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.anim_custom_quit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void upClosesTheScreenWithTheQuitAnimation() {
        // android.R.id.home is the id the toolbar's up arrow sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.anim_custom_quit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
