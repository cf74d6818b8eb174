/*
 * Holds one favourite's title and description, with either a numeric id or a position. Each
 * constructor fills a different subset, and fields it leaves out keep Java defaults (0 or null).
 * No constructor sets image.
 */
package com.galsalia.ActThink.GlobalValues;

public class FavouriteItem {

    public int id;
    public String title;
    public String description;
    public int image;
    private int position;

    public FavouriteItem(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public FavouriteItem(String title, String description, int position) {
        this.position = position;
        this.title = title;
        this.description = description;
    }

    public FavouriteItem(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }
}
