/*
 * Tests FavouritesDatabase, where a law's number acts as the key. Inserting a number that is
 * already saved returns false and stores nothing. Deleting is by number, while counting is by
 * title. getAllFavourites returns each saved title with its number as the item's position, and an
 * empty list when nothing is saved.
 */
package com.galsalia.ActThink.database;

import com.galsalia.ActThink.GlobalValues.FavouriteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavouritesDatabaseTest {

    /**
     * The empty-list check below relies on no favourites remaining from earlier tests.
     */
    private final FavouritesDatabase favourites = new FavouritesDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void countsByTitleAndDeletesByNumber() {
        favourites.insertFavourite("KEEP YOUR WORD", 5);
        favourites.insertFavourite("THINK, THEN ACT", 3);
        assertEquals(1, favourites.countByTitle("KEEP YOUR WORD"));
        assertEquals(0, favourites.countByTitle("FINISH WHAT YOU START"));

        // The cast makes both arguments int, so the numeric assertEquals overload is used; 1 means
        // one row was removed for number 5.
        assertEquals(1, (int) favourites.deleteFavourite(5));
        assertEquals(0, favourites.countByTitle("KEEP YOUR WORD"));
        assertEquals(1, favourites.countByTitle("THINK, THEN ACT"));
    }

    @Test
    public void anExistingNumberIsNotInsertedTwice() {
        assertTrue(favourites.insertFavourite("KEEP YOUR WORD", 5));
        // Number 5 is taken, so a different title under it is rejected and not stored.
        assertFalse(favourites.insertFavourite("THINK, THEN ACT", 5));
        assertEquals(0, favourites.countByTitle("THINK, THEN ACT"));
    }

    @Test
    public void getAllFavouritesGivesEachTitleWithItsNumber() {
        // With nothing saved, the result is an empty list, not null.
        assertTrue(favourites.getAllFavourites().isEmpty());
        favourites.insertFavourite("THINK, THEN ACT", 3);
        favourites.insertFavourite("KEEP YOUR WORD", 5);

        List<FavouriteItem> all = favourites.getAllFavourites();
        assertEquals(2, all.size());
        // Saved 3 then 5, the laws come back in that order, each with its number as the position.
        assertEquals("THINK, THEN ACT", all.get(0).title);
        assertEquals(3, all.get(0).getPosition());
        assertEquals("KEEP YOUR WORD", all.get(1).title);
        assertEquals(5, all.get(1).getPosition());
    }
}
