/*
 * Checks MainActivity's pager and back handling. The pager holds three pages with one dot each,
 * tinted amber_700 for the current page and white otherwise. Back needs two presses within two
 * seconds to finish; the first press only shows the exit toast.
 */
package com.telmelio.tanya;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void threePagesWithTheCurrentDotAmber() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling lets the page-change handling recolor the dots before they are read.
        shadowOf(getMainLooper()).idle();
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        assertEquals(3, dots.getChildCount());
        int amber = activity.getResources().getColor(R.color.amber_700);
        for (int i = 0; i < 3; i++) {
            // Each dot must carry a SRC_IN filter of exactly the expected color, amber at index 1
            // and white elsewhere.
            assertEquals(new PorterDuffColorFilter(i == 1 ? amber : Color.WHITE, PorterDuff.Mode.SRC_IN),
                    ((ImageView) dots.getChildAt(i)).getColorFilter());
        }
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waiting 2.1 s lets the first press expire, so the next press counts as a first press
        // again and only the third finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
