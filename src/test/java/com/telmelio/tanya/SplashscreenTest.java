/*
 * Checks Splashscreen's two kinds of start. With no Bahasa preference it shows the language
 * picker, and a choice stores nilaiBahasa (1 for Indonesian, 0 for English) and starts
 * MainActivity in that language. With the preference set, the picker stays hidden and MainActivity
 * starts on its own, no sooner than one second and within about four.
 */
package com.telmelio.tanya;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    private final SharedPreferences bahasa = RuntimeEnvironment.getApplication().getSharedPreferences("Bahasa", 0);

    @Test
    public void firstStartPicksLanguageAndOpensMainInIt() {
        // Each row pairs a button id with the value it must store; truth holds the expected Truth
        // label for the same choice.
        int[][] choices = {{R.id.spBtnIndonesia, 1}, {R.id.spBtnEnglish, 0}};
        String[] truth = {"Jujur", "Truth"};
        for (int i = 0; i < 2; i++) {
            // Clearing the preferences makes every pass a first start.
            bahasa.edit().clear().commit();
            Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.layoutPilihBahasa).getVisibility());
            splash.findViewById(choices[i][0]).performClick();
            // The default of 3 matches neither valid value, so a missing write fails.
            assertEquals(choices[i][1], bahasa.getInt("nilaiBahasa", 3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals(truth[i], ((Button) main.findViewById(R.id.btn_truth)).getText().toString());
        }
    }

    @Test
    public void laterStartOpensMainAfterTwoSeconds() throws Exception {
        bahasa.edit().putInt("nilaiBahasa", 0).commit();
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.layoutPilihBahasa).getVisibility());
        // The test waits in real time rather than on the looper's clock; after one second nothing
        // may have started yet.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Allows up to 3 more seconds, in 10 ms steps, for the splash to start MainActivity and
        // finish.
        for (int i = 0; i < 300 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
