package com.galsalia.ActThink;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galsalia.ActThink.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example, not part of the test run: starts the app as the launcher would and prints what its
 * screen shows. Run it with: mvn -q test -Dtest=ShowLaws
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLaws {

    @Test
    public void show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(main.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
            System.out.println("    " + ((TextView) list.getChildAt(i).findViewById(R.id.description)).getText());
        }
    }
}
