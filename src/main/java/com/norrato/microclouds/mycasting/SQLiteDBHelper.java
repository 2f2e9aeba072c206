/*
 * Opens a local database holding a one-row activity-flag table and a profile table.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "myemployeedatabase";
    public static final int DATABASE_VERSION = 1;

    public SQLiteDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ACTIVETABLE (id INTEGER PRIMARY KEY, active TEXT)");
        // Seeds row 1 with active "0", so readers find a row from the start.
        db.execSQL("INSERT INTO ACTIVETABLE (id, active) VALUES (?, ?)", new Object[]{1, "0"});
        db.execSQL("CREATE TABLE profile (fullname TEXT, email TEXT, password TEXT, mobile TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops both tables and rebuilds them, which loses stored profile
        // rows and resets the flag to "0".
        db.execSQL("DROP TABLE IF EXISTS ACTIVETABLE");
        db.execSQL("DROP TABLE IF EXISTS profile");
        onCreate(db);
    }
}
