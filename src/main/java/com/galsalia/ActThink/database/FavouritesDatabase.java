/*
 * Stores favourites in one SQLite table, FAV, inside Favourites.db at schema version 1, with an
 * integer _id key, a required Title and an optional Description. SQLiteOpenHelper creates the
 * table on first open and, on a version bump, drops and recreates it, so existing rows are lost.
 * Each method opens the database through the helper, and rows inserted here set only Title and
 * _id, leaving Description null.
 */
package com.galsalia.ActThink.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsalia.ActThink.GlobalValues.FavouriteItem;

import java.util.ArrayList;

public class FavouritesDatabase extends SQLiteOpenHelper {


    public FavouritesDatabase(Context context) {
        super(context, "Favourites.db", null, 1);
    }

    public int countByTitle(String text) {
        SQLiteDatabase thisdb = getReadableDatabase();
        // The text is bound as a LIKE pattern, so % and _ in it act as wildcards; the result is
        // the number of matching rows, 0 when none match.
        Cursor cursor = thisdb.rawQuery("select * from FAV where Title like ?", new String[]{String.valueOf(text)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public Boolean insertFavourite(String text, int id) {
        SQLiteDatabase thisdb = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Title", text);
        contentValues.put("_id", id);
        long res = thisdb.insert("FAV", null, contentValues);
        // insert returns -1 on failure, such as an _id that is already present, and that becomes
        // false here.
        return (res != -1);
    }

    public Integer deleteFavourite(int id) {
        SQLiteDatabase thisdb = getWritableDatabase();
        return thisdb.delete("FAV", "_id=' " + id + "'", null);
    }

    public ArrayList getAllFavourites() {
        ArrayList<FavouriteItem> arrayList = new ArrayList<>();
        SQLiteDatabase thisdb = getReadableDatabase();
        Cursor cursor = thisdb.rawQuery("select * from FAV", null);
        // On an empty table moveToFirst fails and the cursor is already after the last row, so the
        // loop is skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String title = cursor.getString(cursor.getColumnIndex("Title"));
            String description = cursor.getString(cursor.getColumnIndex("Description"));
            arrayList.add(new FavouriteItem(title, description, id));
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE FAV(_id INTEGER PRIMARY KEY, Title TEXT NOT NULL, Description TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS FAV");
        onCreate(db);
    }
}
