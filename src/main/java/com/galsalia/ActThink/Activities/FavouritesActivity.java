package com.galsalia.ActThink.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galsalia.ActThink.GlobalValues.FavouriteItem;
import com.galsalia.ActThink.R;
import com.galsalia.ActThink.adapter.DescriptionAdapter;
import com.galsalia.ActThink.database.FavouritesDatabase;

/**
 * Lists the saved favourites in MainActivity's layout; a tap opens that law's detail screen.
 */
public class FavouritesActivity extends AppCompatActivity {

    FavouritesDatabase favorites = new FavouritesDatabase(this);
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.Favourites);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time the screen shows, so a law unfavourited in the detail screen leaves.
        final String[] lawDescriptions = getResources().getStringArray(R.array.law_description);
        DescriptionAdapter adapter = new DescriptionAdapter(this, favorites.getAllFavourites(), 1);
        adapter.setListener(new DescriptionAdapter.DescriptionClickListener() {
            @Override
            public void onItemClick(View v, FavouriteItem obj, int pos) {
                // A favourite's position is the law's 1-based number.
                MainActivity.openDetail(FavouritesActivity.this, obj.title,
                        lawDescriptions[obj.getPosition() - 1], obj.getPosition());
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
