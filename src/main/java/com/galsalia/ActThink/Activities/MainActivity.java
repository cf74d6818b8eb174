/*
 * Builds the launcher list from the law_title and law_description arrays, pairing entry i of each
 * into a FavouriteItem that carries the law's 1-based number. Every row tap goes through
 * openDetail, which FavouritesActivity also calls, so both screens hand the detail screen the same
 * three extras. onCreate also works out the next 9:00 and passes it to DailyAlarmTask. The options
 * menu shows and flips the "prefNotif" preference, which is on until the user turns it off.
 */
package com.galsalia.ActThink.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galsalia.ActThink.GlobalValues.FavouriteItem;
import com.galsalia.ActThink.R;
import com.galsalia.ActThink.Services.DailyAlarmTask;
import com.galsalia.ActThink.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Launcher screen: lists every law, schedules the daily law, and offers the favourites screen and
 * the daily notification switch in its options menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Opens the detail screen for one law; position is 1-based.
     */
    static void openDetail(Context context, String title, String description, int position) {
        // The extra keys "ItemTitle", "Description" and "position" are what the detail screen and
        // its tests read, so renaming one here breaks both.
        Intent intent = new Intent(context, DetailAcitvity.class);
        intent.putExtra("ItemTitle", title);
        intent.putExtra("Description", description);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The two arrays are read by the same index, so law_description needs at least as many
        // entries as law_title, or the loop throws ArrayIndexOutOfBoundsException.
        String[] lawTitles = getResources().getStringArray(R.array.law_title);
        String[] lawDescriptions = getResources().getStringArray(R.array.law_description);
        List<FavouriteItem> items = new ArrayList<>();
        for (int i = 0; i < lawTitles.length; i++) {
            // i + 1 makes numbers 1-based: index 0 becomes law 1, and FavouritesActivity subtracts
            // 1 again to index the descriptions.
            FavouriteItem item = new FavouriteItem(lawTitles[i], lawDescriptions[i], i + 1);
            item.image = R.drawable.ic_t_quote_;
            items.add(item);
        }
        ItemAdapter adapter = new ItemAdapter(this, items, 1);
        adapter.setListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, FavouriteItem obj, int pos) {
                openDetail(MainActivity.this, obj.title, obj.description, obj.getPosition());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The daily law comes at 9:00; once that has passed today, from tomorrow on.
        Calendar startTime = Calendar.getInstance();
        // Example: opened at 8:30, the start is 9:00 today; opened at 10:15, today's 9:00 is
        // already past, so a day is added and Calendar rolls month and year ends over.
        startTime.set(Calendar.HOUR_OF_DAY, 9);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        if (startTime.before(Calendar.getInstance())) {
            startTime.add(Calendar.DATE, 1);
        }
        // run() is a plain method call, so it executes on this thread inside onCreate; the main
        // screen tests show it leaves a daily repeating alarm.
        new DailyAlarmTask(this, startTime).run();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The default of true must match the one used when toggling and the one NotifyService
        // reads, or a fresh install would show the switch in a different state than it acts on.
        menu.findItem(R.id.Notif).setChecked(
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefNotif", true));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.Favourites:
                startActivity(new Intent(this, FavouritesActivity.class));
                return true;
            case R.id.Notif:
                // NotifyService reads "prefNotif" before each notification.
                item.setChecked(!item.isChecked());
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("prefNotif", item.isChecked()).apply();
                return true;
        }
        // Any other id, such as the home button, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
