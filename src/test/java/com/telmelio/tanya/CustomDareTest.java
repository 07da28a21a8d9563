/*
 * Exercises the custom-dare screens against the real DatabaseHelper. The list activity shows its
 * empty view or one row per stored dare. A tapped row opens ModifCustomDare with the dare's id and
 * text as string extras, and the edit screen's update and delete buttons change the stored row and
 * return to the list. Each test opens its own helper in setUp and inserts the rows it needs,
 * relying on Robolectric giving every test a fresh database.
 */
package com.telmelio.tanya;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomDareTest {

    private DatabaseHelper db;

    @Before
    public void setUp() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
    }

    /**
     * Reads the text of the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEmptyViewOrDaresAndOpensTheTappedOne() {
        ListDareCustomActivity empty = Robolectric.buildActivity(ListDareCustomActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        db.insert("Dance now");
        db.insert("Sing loudly");
        ListDareCustomActivity list = Robolectric.buildActivity(ListDareCustomActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ListView listView = list.findViewById(R.id.listviewBody);
        assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());
        assertEquals(2, listView.getChildCount());
        // Ids start at 1 in insertion order, so the first row shows "1".
        assertEquals("1", text(listView.getChildAt(0), R.id.idDareCustomList));
        assertEquals("Sing loudly", text(listView.getChildAt(1), R.id.dareCustomList));

        // Clicks the second row (position 1, id 2); the started intent must carry that row's id as
        // the string "2" along with its text.
        listView.performItemClick(listView.getChildAt(1), 1, 2);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(ModifCustomDare.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("id"));
        assertEquals("Sing loudly", edit.getStringExtra("name"));
    }

    private ModifCustomDare openEdit() {
        // Inserts one dare so that id 1 exists, then starts the edit screen with the same extras
        // the list would send.
        db.insert("Dance now");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifCustomDare.class)
                .putExtra("id", "1").putExtra("name", "Dance now");
        ModifCustomDare edit = Robolectric.buildActivity(ModifCustomDare.class, intent).setup().get();
        assertEquals("Dance now", ((EditText) edit.findViewById(R.id.editCustomDare)).getText().toString());
        return edit;
    }

    private void assertBackToList(ModifCustomDare edit) {
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(ListDareCustomActivity.class.getName(), back.getComponent().getClassName());
        // The whole flags value is compared, so the return intent must carry
        // FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }

    @Test
    public void updateStoresTheEditedText() {
        ModifCustomDare edit = openEdit();
        ((EditText) edit.findViewById(R.id.editCustomDare)).setText("Dance slowly");
        edit.findViewById(R.id.buttonUpdateDare).performClick();
        Cursor cursor = db.getAllDare();
        cursor.moveToFirst();
        // Column 0 of getAllDare holds the dare text, so the only row shows the edited text.
        assertEquals("Dance slowly", cursor.getString(0));
        assertBackToList(edit);
    }

    @Test
    public void deleteRemovesTheDare() {
        ModifCustomDare edit = openEdit();
        edit.findViewById(R.id.buttonDeleteDare).performClick();
        // moveToFirst is false on an empty cursor, which proves the row is gone.
        assertFalse(db.getAllDare().moveToFirst());
        assertBackToList(edit);
    }
}
