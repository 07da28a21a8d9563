/*
 * Checks the settings page of MainActivity. The question and sound switches write 0 or 1 to the
 * ModePertanyaan preferences on every tap. The add-dare field refuses short or empty text and
 * stores longer text. Refresh restarts MainActivity, and the language button flips the Bahasa
 * preference and restarts in the other language. Preferences are read back with a default of -1,
 * so an unwritten key fails the check.
 */
package com.telmelio.tanya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    /**
     * These are the same preference files the app reads and writes.
     */
    private final SharedPreferences mode =
            RuntimeEnvironment.getApplication().getSharedPreferences("ModePertanyaan", 0);
    private final SharedPreferences bahasa = RuntimeEnvironment.getApplication().getSharedPreferences("Bahasa", 0);

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void switchesSaveAtOnce() {
        MainActivity activity = open();
        // From the default, the first tap turns the switch off (0) and the second turns it back on
        // (1), each with its own toast.
        activity.findViewById(R.id.tombolOnOff).performClick();
        assertEquals(0, mode.getInt("simpanModePertanyaan", -1));
        assertEquals(activity.getString(R.string.show_question_toast1), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tombolOnOff).performClick();
        assertEquals(1, mode.getInt("simpanModePertanyaan", -1));
        assertEquals(activity.getString(R.string.show_question_toast2), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tombolBunyiSwitch).performClick();
        assertEquals(0, mode.getInt("simpanModeBunyi", -1));
        activity.findViewById(R.id.tombolBunyiSwitch).performClick();
        assertEquals(1, mode.getInt("simpanModeBunyi", -1));
    }

    @Test
    public void addDareStoresFiveOrMoreCharacters() {
        MainActivity activity = open();
        EditText input = activity.findViewById(R.id.inputDareText);
        DatabaseHelper db = new DatabaseHelper(activity);
        db.open();
        // A 3-character text and an empty one are both refused with the same toast, and no row is
        // stored.
        for (String text : new String[] {"abc", ""}) {
            input.setText(text);
            activity.findViewById(R.id.tombolInput).performClick();
            assertEquals(activity.getString(R.string.tambah_tantangan_toast2), ShadowToast.getTextOfLatestToast());
            assertEquals(0, db.getAllDare().getCount());
        }
        input.setText("Dance now");
        activity.findViewById(R.id.tombolInput).performClick();
        // On success the field is cleared and the text becomes the only stored dare.
        assertEquals("", input.getText().toString());
        assertEquals(activity.getString(R.string.tambah_tantangan_toast1), ShadowToast.getTextOfLatestToast());
        Cursor cursor = db.getAllDare();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Dance now", cursor.getString(0));
    }

    @Test
    public void refreshRestartsMain() {
        MainActivity activity = open();
        activity.findViewById(R.id.tombolRefresh).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Refresh starts a new MainActivity and finishes the current one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageButtonSwitchesAndRestartsInTheOtherLanguage() {
        // With nilaiBahasa 1 the screen shows Indonesian labels ("Jujur"), and the button shows
        // the Indonesiaa string until it is tapped.
        bahasa.edit().putInt("nilaiBahasa", 1).commit();
        MainActivity activity = open();
        Button button = activity.findViewById(R.id.tombolpilihBahasa);
        assertEquals(activity.getString(R.string.Indonesiaa), button.getText().toString());
        assertEquals("Jujur", ((Button) activity.findViewById(R.id.btn_truth)).getText().toString());
        button.performClick();
        assertEquals(0, bahasa.getInt("nilaiBahasa", -1));
        assertEquals(activity.getString(R.string.engl), button.getText().toString());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Building an activity from the started intent shows the new value took effect: the Truth
        // label is now English.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Truth", ((Button) restarted.findViewById(R.id.btn_truth)).getText().toString());
    }
}
