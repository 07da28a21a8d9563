/*
 * Checks that update returns the number of changed rows: 1 for an existing id and 0 for a missing
 * one. It also checks that ids are not reused: with ids 1 and 2, deleting 2 and inserting again
 * gives id 3, leaving two rows.
 */
package com.telmelio.tanya;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void updateCountsRowsAndDeletedIdsAreNotReused() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        db.insert("Dance now");
        db.insert("Sing loudly");
        assertEquals(1, db.update(2, "Sing softly"));
        assertEquals(0, db.update(7, "Nobody"));
        db.delete(2);
        db.insert("Jump twice");
        Cursor cursor = db.getAllDareWithId();
        assertEquals(2, cursor.getCount());
        cursor.moveToLast();
        assertEquals(3, cursor.getInt(0));
        assertEquals("Jump twice", cursor.getString(1));
    }
}
