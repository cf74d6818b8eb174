/*
 * Robolectric tests for the launcher screen and the flows it starts: the list of laws and a tap
 * opening the detail screen, the daily alarm set in onCreate, the favourites screen reached from
 * the menu, and the notification switch. Since JUnit makes a new test object for each test, the
 * field initialisers set up a fresh MainActivity every time, so each test also runs the alarm
 * scheduling. The helpers read a row's text, tap a toolbar menu item and check the three extras
 * openDetail writes.
 */
package com.galsalia.ActThink.Activities;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsalia.ActThink.R;
import com.galsalia.ActThink.Services.NotifyService;
import com.galsalia.ActThink.Services.NotifyServiceTest;
import com.galsalia.ActThink.database.FavouritesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final String[] titles = context.getResources().getStringArray(R.array.law_title);
    private final String[] descriptions = context.getResources().getStringArray(R.array.law_description);
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt only covers rows the RecyclerView has laid out, so this helper depends on the
        // rows being on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Taps an item of the toolbar's options menu, as a user does. */
    private static Menu tap(MainActivity activity, int itemId) {
        // performIdentifierAction runs the same dispatch as a real tap, so the activity's
        // onOptionsItemSelected handles the item.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(itemId, 0);
        return menu;
    }

    private static void assertOpensDetail(Intent intent, String title, String description, int position) {
        assertEquals(DetailAcitvity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("ItemTitle"));
        assertEquals(description, intent.getStringExtra("Description"));
        // The fallback 0 is never a valid law number, since numbers start at 1, so a missing extra
        // fails here.
        assertEquals(position, intent.getIntExtra("position", 0));
    }

    @Test
    public void listsEveryLawAndATapOpensItsDetail() throws InterruptedException {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Every law must have a laid-out row; the name view shows "number | title", e.g. "1 | "
        // plus the first title.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals((i + 1) + " | " + titles[i], text(list, i, R.id.name));
            assertEquals(descriptions[i], text(list, i, R.id.description));
        }
        // Glide loads the row's image in the background and hands it over on the main thread.
        ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.image);
        // Polls at most 100 times, 50 ms apart (about 5 seconds), idling the main looper each time
        // so the posted image is set; if it never arrives, the cast below fails the test.
        for (int wait = 0; wait < 100 && !(image.getDrawable() instanceof RoundedBitmapDrawable); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(((RoundedBitmapDrawable) image.getDrawable()).isCircular());

        // The third row (index 2) must open law number 3 with the third title and description.
        list.getChildAt(2).performClick();
        assertOpensDetail(shadowOf(main).getNextStartedActivity(), titles[2], descriptions[2], 3);
    }

    @Test
    public void schedulesTheDailyLaw() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm repeats once a day and first fires within the next 24 hours; opened at 10:00,
        // for example, it fires in about 23 hours, at 9:00 tomorrow.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long fromNow = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(fromNow > 0 && fromNow <= AlarmManager.INTERVAL_DAY);
        // The alarm's PendingIntent targets NotifyService with the notify flag set to true.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotifyService.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("com.axdev.thequotesgarden.INTENT_NOTIFY", false));
    }

    @Test
    public void theFavouritesScreenListsSavedLawsAndOpensThem() {
        FavouritesDatabase favourites = new FavouritesDatabase(context);
        // Law number 4 sits at array index 3.
        favourites.insertFavourite(titles[3], 4);

        tap(main, R.id.Favourites);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouritesActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the same screen can be paused and resumed later.
        ActivityController<FavouritesActivity> controller =
                Robolectric.buildActivity(FavouritesActivity.class, intent).setup();
        FavouritesActivity screen = controller.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Law 4 shows with the prefix 1 here, and in the description view, so in this list the
        // prefix is not the law number.
        assertEquals("1 | " + titles[3], text(list, 0, R.id.description));

        list.getChildAt(0).performClick();
        assertOpensDetail(shadowOf(screen).getNextStartedActivity(), titles[3], descriptions[3], 4);

        // Unfavourited in the detail screen, it leaves the list when the screen shows again.
        favourites.deleteFavourite(4);
        // Pausing and resuming re-runs onResume, which builds a new adapter from the database, so
        // the deleted law leaves the list.
        controller.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theSwitchTurnsTheDailyNotificationOff() {
        // One tap turns the default true to false, both in the menu tick and in the stored
        // preference.
        Menu menu = tap(main, R.id.Notif);
        assertFalse(menu.findItem(R.id.Notif).isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefNotif", true));

        // Even with the notify flag set, the service posts nothing once the preference is off.
        NotifyServiceTest.start(new Intent(context, NotifyService.class)
                .putExtra("com.axdev.thequotesgarden.INTENT_NOTIFY", true));
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
