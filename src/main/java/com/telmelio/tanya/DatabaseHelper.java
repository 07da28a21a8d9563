/*
 * Keeps user-written dares in one SQLite table of an auto-numbered id and a required text, using
 * SQLiteOpenHelper to create the table on first use. Callers construct it, call open() to put the
 * writable database into the shared field, use the query, insert, delete and update methods, then
 * call close(); every data method goes through that field, so open() must come first.
 */
package com.telmelio.tanya;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String _ID = "_id";
    public static final String NAME = "name";

    private static final String DB_NAME = "myDare.DB";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "DARECUSTOM";
    /**
     * AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse the id of a deleted
     * row, and NOT NULL rejects a null name on insert or update.
     */
    private static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + " (" + _ID +
            " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " TEXT NOT NULL);";

    private SQLiteDatabase database;

    DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the whole table and rebuilds it empty, so stored dares do not
        // survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void open() throws SQLException {
        database = getWritableDatabase();
    }

    @Override
    public void close() {
        database.close();
    }

    public Cursor getAllDare() {
        String[] projection = {NAME};
        // With selection, grouping and ordering all null, this returns every row in SQLite's
        // default order, holding only the name column.
        return database.query(TABLE_NAME, projection, null, null, null , null, null);
    }

    //ID PLUS JUGA NAME
    public Cursor getAllDareWithId() {
        String[] projection = {_ID, NAME};
        return database.query(TABLE_NAME, projection, null, null, null , null, null);
    }

    public void insert(String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name);
        database.insert(TABLE_NAME, null, contentValues);
    }

    public void delete(int id) {
        database.delete(TABLE_NAME, _ID + "=" + id, null);
    }

    public int update(int id, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name);
        // Returns how many rows changed: 1 when a row has that id, 0 when none does.
        return database.update(TABLE_NAME , contentValues, _ID + " = " + id, null);
    }

}
