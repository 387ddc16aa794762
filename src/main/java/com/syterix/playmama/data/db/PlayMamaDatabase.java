/*
 * Keeps app data on the device in SQLite through one SQLiteOpenHelper. There are five tables: a
 * single profile row, guest children, favourites, play reports waiting to be sent, and named
 * counters. Every public method is synchronized on the helper, so calls from different threads run
 * one after another. Cursors are always closed in finally blocks, even when reading throws.
 */
package com.syterix.playmama.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The device store: the one profile, a guest's children and favourites, pending play reports and
 * the count of bought days the server has not confirmed. Values always go in as parameters.
 */
public class PlayMamaDatabase extends SQLiteOpenHelper {
    private static final String NAME = "playmama.db";
    private static final int VERSION = 1;
    private static final String PURCHASES = "purchases";

    public PlayMamaDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Runs once when the database file is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // time_stamp and send_emails default to 0, so a fresh row reads as "never" and "no
        // emails".
        db.execSQL("CREATE TABLE profile (id INTEGER PRIMARY KEY, server_token TEXT, social_token TEXT, first_name TEXT,"
                + " email TEXT, social_id TEXT, time_stamp INTEGER NOT NULL DEFAULT 0, send_emails INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE child (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, age INTEGER, sex TEXT,"
                + " skills INTEGER, photo_path TEXT)");
        // The composite key allows each child–game pair only once. setFavourite relies on this.
        db.execSQL("CREATE TABLE favourite (child_id INTEGER NOT NULL, game_id INTEGER NOT NULL, PRIMARY KEY (child_id, game_id))");
        // account is 1 for plays of account children and 0 for a guest's children.
        db.execSQL("CREATE TABLE report (id INTEGER PRIMARY KEY AUTOINCREMENT, child_id INTEGER NOT NULL,"
                + " game_id INTEGER NOT NULL, time INTEGER NOT NULL, account INTEGER NOT NULL)");
        // Named integer counters; PURCHASES is the only name used here.
        db.execSQL("CREATE TABLE counter (name TEXT PRIMARY KEY, value INTEGER NOT NULL)");
    }

    /**
     * With VERSION at 1 there is no older schema to migrate from.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Profile: a single row with id 1.

    public synchronized Profile readProfile() {
        // Returns null when no profile has been written or it was deleted.
        Cursor c = getReadableDatabase().query("profile", null, "id = 1", null, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            Profile p = new Profile();
            p.serverToken = c.getString(c.getColumnIndexOrThrow("server_token"));
            p.socialToken = c.getString(c.getColumnIndexOrThrow("social_token"));
            p.first_name = c.getString(c.getColumnIndexOrThrow("first_name"));
            p.email = c.getString(c.getColumnIndexOrThrow("email"));
            p.socialId = c.getString(c.getColumnIndexOrThrow("social_id"));
            p.timeStamp = c.getLong(c.getColumnIndexOrThrow("time_stamp"));
            // The flag is stored as an integer, 0 or 1.
            p.send_emails = c.getInt(c.getColumnIndexOrThrow("send_emails")) != 0;
            return p;
        } finally {
            c.close();
        }
    }

    /**
     * Fixing id to 1 with CONFLICT_REPLACE overwrites the one row, so there is never a second
     * profile. Every column is replaced, including fields that are null in p.
     */
    public synchronized void writeProfile(Profile p) {
        ContentValues v = new ContentValues();
        v.put("id", 1);
        v.put("server_token", p.serverToken);
        v.put("social_token", p.socialToken);
        v.put("first_name", p.first_name);
        v.put("email", p.email);
        v.put("social_id", p.socialId);
        v.put("time_stamp", p.timeStamp);
        v.put("send_emails", p.send_emails ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("profile", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes every profile row, after which readProfile returns null.
     */
    public synchronized void deleteProfile() {
        getWritableDatabase().delete("profile", null, null);
    }

    // A guest's children.

    public synchronized List<Child> readChildren() {
        List<Child> list = new ArrayList<>();
        // Ordered by id. AUTOINCREMENT never reuses ids, so this is the order the children were
        // added.
        Cursor c = getReadableDatabase().query("child", null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                // parentId is 0 because device children have no server account.
                Child child = new Child(c.getLong(c.getColumnIndexOrThrow("id")), 0L,
                        c.getString(c.getColumnIndexOrThrow("name")), c.getInt(c.getColumnIndexOrThrow("age")),
                        c.getString(c.getColumnIndexOrThrow("sex")), c.getInt(c.getColumnIndexOrThrow("skills")));
                child.photoPath = c.getString(c.getColumnIndexOrThrow("photo_path"));
                list.add(child);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static ContentValues childValues(String name, int age, String sex, int skills, String photoPath) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("age", age);
        v.put("sex", sex);
        v.put("skills", skills);
        v.put("photo_path", photoPath);
        return v;
    }

    public synchronized long insertChild(String name, int age, String sex, int skills, String photoPath) {
        // The returned row id is the guest child's id. insertOrThrow raises an SQLException
        // instead of returning −1.
        return getWritableDatabase().insertOrThrow("child", null, childValues(name, age, sex, skills, photoPath));
    }

    /**
     * Matches on child.id. An unknown id updates nothing and reports no error.
     */
    public synchronized void updateChild(Child child) {
        getWritableDatabase().update("child", childValues(child.name, child.age, child.sex, child.skills, child.photoPath),
                "id = ?", new String[]{String.valueOf(child.id)});
    }

    public synchronized void deleteChild(long id) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(id)};
        // Also removes the child's favourites and its guest reports. Reports with account = 1 stay
        // and are still sent.
        db.delete("child", "id = ?", args);
        db.delete("favourite", "child_id = ?", args);
        db.delete("report", "child_id = ? AND account = 0", args);
    }

    // A guest's favourites.

    public synchronized List<Long> readFavourites(long childId) {
        List<Long> list = new ArrayList<>();
        // rowid order is the order the favourites were added.
        Cursor c = getReadableDatabase().query("favourite", new String[]{"game_id"}, "child_id = ?",
                new String[]{String.valueOf(childId)}, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                list.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Setting an existing favourite, or clearing a missing one, changes nothing.
     */
    public synchronized void setFavourite(long childId, long gameId, boolean favourite) {
        if (favourite) {
            ContentValues v = new ContentValues();
            v.put("child_id", childId);
            v.put("game_id", gameId);
            getWritableDatabase().insertWithOnConflict("favourite", null, v, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            getWritableDatabase().delete("favourite", "child_id = ? AND game_id = ?",
                    new String[]{String.valueOf(childId), String.valueOf(gameId)});
        }
    }

    // Plays not yet sent; account = 1 when the child is an account child.

    public synchronized void insertReport(long childId, long gameId, long timeSec, boolean account) {
        ContentValues v = new ContentValues();
        v.put("child_id", childId);
        v.put("game_id", gameId);
        v.put("time", timeSec);
        v.put("account", account ? 1 : 0);
        getWritableDatabase().insertOrThrow("report", null, v);
    }

    /** Pending account plays as {id, childId, gameId, time}. */
    public synchronized List<long[]> readAccountReports() {
        List<long[]> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("report", new String[]{"id", "child_id", "game_id", "time"},
                "account = ?", new String[]{"1"}, null, null, "id");
        try {
            while (c.moveToNext()) {
                list.add(new long[]{c.getLong(0), c.getLong(1), c.getLong(2), c.getLong(3)});
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Removes one report by the id from readAccountReports.
     */
    public synchronized void deleteReport(long id) {
        getWritableDatabase().delete("report", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Adds delta to the days bought but not yet confirmed by the server; returns the new count. */
    public synchronized long addPurchases(int delta) {
        SQLiteDatabase db = getWritableDatabase();
        long value = delta;
        Cursor c = db.query("counter", new String[]{"value"}, "name = ?", new String[]{PURCHASES}, null, null, null);
        try {
            if (c.moveToFirst()) {
                value += c.getLong(0);
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("name", PURCHASES);
        v.put("value", value);
        db.insertWithOnConflict("counter", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        return value;
    }
}
