/*
 * Opens a SQLite database under a caller-given name that holds two tables, each keyed by an
 * autoincrement row id. One table stores a uid with a dateline; the other stores a uid alone.
 * Creation builds both tables. Opening a file written by any other schema version drops both
 * tables and recreates them, so every stored row is lost.
 */
package com.cyvaza.tv.matchdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.cyvaza.j_libs.log.JLog;

public class MatchDbHelper extends SQLiteOpenHelper {

    public MatchDbHelper(Context context,String name) {
        // A null cursor factory gives the default cursors. The version constant passed here
        // decides whether onUpgrade runs on open.
        super(context, name, null, DATABASE_VERSION);
    }
    public static final String TAG = "MatchDbHelper";

    private static final int DATABASE_VERSION = 11;

    public static final String UID = "uid";

    public static final String MATCH_TABLE = "match_table";

    public static final String MATCH_USER_TABLE = "match_user";

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createSql = "CREATE TABLE " + MATCH_TABLE + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + UID + " LONG,dateline LONG )";
        String createSql2 = "CREATE TABLE " + MATCH_USER_TABLE + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + UID + " LONG)";
        JLog.logDebug(TAG, createSql);
        JLog.logDebug(TAG, createSql2);
        db.execSQL(createSql);
        db.execSQL(createSql2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For example, a file created at version 10 and opened at version 11 enters this branch
        // and comes back with two empty tables.
        if (oldVersion != DATABASE_VERSION) {
            db.execSQL("DROP TABLE IF EXISTS " + MATCH_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + MATCH_USER_TABLE);
            onCreate(db);
        }
    }

}
