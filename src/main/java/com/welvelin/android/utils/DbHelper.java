/*
 * Keeps a single SQLite helper for printers in one table whose address column is unique. save and
 * updateLinked both write through upsert, which updates the row for an address and inserts one
 * only when none matched. getAllLinked returns the printers with a nonzero linked time, newest
 * first, as name and address pairs.
 */
package com.welvelin.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvelin.android.App;
import com.welvelin.android.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The printers seen by the app; linked holds the time of the last connection (0 = never).
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "printer";
    /**
     * Created on first getInstance call with the application object as context, then shared.
     */
    private static DbHelper instance;

    private DbHelper(Context context) {
        // Database version 1; onUpgrade does nothing.
        super(context, "printer.db", null, 1);
    }

    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper(App.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // linked defaults to 0, so a printer that is only saved stays out of getAllLinked.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT, address TEXT UNIQUE, flag TEXT, linked INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the printer, or updates its name and flag and keeps its linked time.
     */
    public void save(String name, String address, String flag) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("flag", flag);
        upsert(address, values);
    }

    /**
     * Marks the printer as the one linked last.
     */
    public void updateLinked(String address) {
        ContentValues values = new ContentValues();
        // Wall-clock milliseconds; a larger value sorts earlier in getAllLinked.
        values.put("linked", System.currentTimeMillis());
        upsert(address, values);
    }

    /**
     * Synchronized so one thread's update-then-insert cannot interleave with another's on this
     * helper.
     */
    private synchronized void upsert(String address, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        // update returns the number of rows changed; 0 means no printer has this address yet.
        if (db.update(TABLE, values, "address = ?", new String[]{address}) == 0) {
            values.put("address", address);
            if (!values.containsKey("name")) {
                // A printer first seen through updateLinked is named by its address:
                // updateLinked("X") on an empty table inserts name "X", flag null and linked set
                // to now.
                values.put("name", address);
            }
            db.insert(TABLE, null, values);
        }
    }

    /**
     * The printers linked at least once, the last linked first.
     */
    public List<RecordBean> getAllLinked() {
        List<RecordBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name", "address"},
                "linked > 0", null, null, null, "linked DESC")) {
            while (cursor.moveToNext()) {
                // Column indices follow the projection order: 0 is name, 1 is address.
                list.add(new RecordBean(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }
}
