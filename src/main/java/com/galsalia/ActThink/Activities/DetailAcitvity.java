/*
 * Shows one law whose title, text and number arrive as intent extras ("ItemTitle", "Description",
 * "position"), and lets the user mark it as a favourite, share it or copy it. onCreate fills the
 * fields that the other methods read. The favourite button reads and writes FavouritesDatabase.
 * The share and copy menu actions send the stored description out through a chooser intent or the
 * clipboard. Both back and the toolbar's up arrow close the screen with the same exit animation.
 */
package com.galsalia.ActThink.Activities;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galsalia.ActThink.R;
import com.galsalia.ActThink.ads.BannerAds;
import com.galsalia.ActThink.database.FavouritesDatabase;

public class DetailAcitvity extends AppCompatActivity {

    /**
     * Set in onCreate from the "Description" extra; the share and copy actions read it, so those
     * must not run before onCreate.
     */
    String description;
    /**
     * The number shown on screen and the key passed to insertFavourite and deleteFavourite.
     */
    int position;
    public String[] lawDescriptions;
    public String[] lawTitles;
    String itemKey;
    private ImageButton favButton;
    private TextView mainText, numberText, aboveNumberText;
    FavouritesDatabase favorites = new FavouritesDatabase(this);

    private void copyToClipboard() {
        // Older releases only have the text-only android.text.ClipboardManager; newer ones need
        // the text wrapped in a ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(description);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", description);
            clipboard.setPrimaryClip(clip);
        }
    }
    public void shareLaw() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.Title_Share));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, description);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share)));
    }

    @Override
    public void onBackPressed() {
        // The exit animation is overridden after finishing so the screen leaves with
        // anim_custom_quit instead of the default transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.anim_custom_quit);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_layout);
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.unitads);
        BannerAds.showBanner(this, adsLayout);

        lawTitles = getResources().getStringArray(R.array.law_title);
        lawDescriptions = getResources().getStringArray(R.array.law_description);

        // The extras must be present; title must have at least one character, or the substring
        // calls below throw.
        final String title = getIntent().getExtras().getString("ItemTitle");
        description = getIntent().getExtras().getString("Description");
        position = getIntent().getExtras().getInt("position");

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Capitalizes only the first letter, e.g. "LAW OF POWER" becomes "Law of power".
        getSupportActionBar().setTitle(title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase());

        mainText = (TextView) findViewById(R.id.MainText);
        numberText = (TextView) findViewById(R.id.Number);
        aboveNumberText = (TextView)findViewById(R.id.aboveNumber);
        favButton = (ImageButton) findViewById(R.id.Fav);
        // A law already saved as favourite opens with the full heart.
        if (favorites.countByTitle(title) > 0)
            favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));

        mainText.setText(description);
        numberText.setText("N°| " + position);
        aboveNumberText.setText(title);

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is re-read from the database on each click rather than kept in a
                // field, so the toggle follows what is stored. Presence is checked by title, while
                // deletion is keyed by position.
                if (favorites.countByTitle(title) > 0) {
                    favorites.deleteFavourite(position);
                    favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_border));
                    Toast.makeText(DetailAcitvity.this, "Title was Deleted", Toast.LENGTH_SHORT).show();


                } else {
                    // The icon is swapped before the insert, so it shows the filled heart at once.
                    favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
                    favorites.insertFavourite(title, position);


                    Toast.makeText(DetailAcitvity.this, "Title was Inserted", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menusecond_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.Share:
                shareLaw();
                break;
            case R.id.Copy:
                copyToClipboard();
                break;
            // The up arrow behaves like back, with the same exit animation, and returns true to
            // mark the event as handled.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(0, R.anim.anim_custom_quit);
                return true;
        }

        // Share and Copy break out of the switch and end here, returning the superclass's result.
        return super.onOptionsItemSelected(item);
    }

}
