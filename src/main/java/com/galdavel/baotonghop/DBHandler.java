/*
 * Keeps the reading history in a single SQLite table named history, with an autoincrement id and
 * five text columns. addLDetails writes one row per HistoryItem. getAllDetails reads every row
 * back into new HistoryItem objects, ordered by id descending. Each method opens the database and
 * closes it before returning, so no connection stays open between calls.
 */
package com.galdavel.baotonghop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdavel.baotonghop.history.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading history: one row for every article opened, newest first when read back.
 */
public class DBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "history.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, and that drops every saved
     * history row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_HISTORY = "history";

    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " image TEXT, title TEXT, link TEXT, name TEXT, category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and builds it again, so an upgrade keeps no rows from the old version.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        onCreate(db);
    }

    public void addLDetails(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("image", item.getImageUrl());
        values.put("title", item.getTitle());
        values.put("link", item.getLink());
        values.put("name", item.getName());
        values.put("category", item.getCategory());
        // The id column is left out of the values, so SQLite assigns the next autoincrement number
        // to the new row.
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_HISTORY, null, values);
        db.close();
    }

    public List<HistoryItem> getAllDetails() {
        List<HistoryItem> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Column indexes 0 to 4 in the loop below follow this projection's order, not the table's.
        // In the table, id comes first.
        Cursor cursor = db.query(TABLE_HISTORY, new String[]{"image", "title", "link", "name", "category"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            items.add(new HistoryItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(3)));
        }
        // Both the cursor and the database are closed before the list is returned, so the caller
        // gets only plain objects.
        cursor.close();
        db.close();
        return items;
    }
}
