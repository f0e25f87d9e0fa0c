/*
 * Stores matched user ids in a database whose name is the logged-in user's id followed by "match",
 * so each account keeps its own list. Every method opens the database, runs one statement and
 * closes it again, so no connection is held between calls.
 */
package com.cyvaza.tv.matchdb.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.matchdb.MatchDbHelper;
import com.cyvaza.tv.matchdb.api.MatchDao;
import com.cyvaza.tv.utils.PrefsUtil;

public class MatchDaoImpl implements MatchDao {

    private MatchDbHelper dbHelper;

    public MatchDaoImpl() {
        // The login user must already be stored when this runs, because its userId is read here;
        // for userId 42 the database name is "42match".
        dbHelper = new MatchDbHelper(T_Application.appContext, PrefsUtil.getLoginUser().userId + "match");
    }

    @Override
    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where clause removes every row of the matched-user table only; the other table
        // keeps its rows.
        db.delete(MatchDbHelper.MATCH_USER_TABLE, null, null);
        db.close();

    }


    @Override
    public boolean isUnmatched(long uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + MatchDbHelper.UID + " FROM " + MatchDbHelper.MATCH_USER_TABLE + " WHERE " + MatchDbHelper.UID + " =?", new String[]{ uid+""});
        boolean flag = true;
        // Any row with this uid means the user is matched. An empty result keeps the default of
        // true.
        if (cursor != null && cursor.moveToNext())
        {
            flag = false;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return flag;
    }

    @Override
    public void addUser(long uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(MatchDbHelper.UID, uid);
        // The table has no unique constraint and nothing is checked first, so adding the same uid
        // twice stores two rows. isUnmatched still returns false for that uid.
        db.insert(MatchDbHelper.MATCH_USER_TABLE, BaseColumns._ID, cv);
        db.close();
    }
}
