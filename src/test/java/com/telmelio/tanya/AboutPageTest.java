/*
 * Checks the links on pager page index 2 of MainActivity. Tapping the Instagram link starts an
 * ACTION_VIEW intent aimed at the Instagram app package. Once Robolectric checks activities and
 * only a browser resolves the web profile link, a second tap falls back to a package-less intent
 * for that link. The follow button then opens a fixed web page. One activity and its
 * started-intent queue serve all three steps, so getNextStartedActivity is read right after each
 * click.
 */
package com.telmelio.tanya;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    @Test
    public void instagramOpensTheAppElseTheBrowserAndFollowOpensThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idling the main looper lets the pager finish moving to page 2 before its views are
        // clicked.
        shadowOf(getMainLooper()).idle();

        activity.findViewById(R.id.textlink).performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("com.instagram.android", app.getPackage());
        assertEquals("http://instagram.com/_u/exampleuser", app.getDataString());

        // No Instagram app now: only a browser takes the web link.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/exampleuser"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this exact web intent resolves, so the app-package intent finds no activity while
        // checkActivities is on.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.findViewById(R.id.textlink).performClick();
        Intent fallback = shadowOf(activity).getNextStartedActivity();
        assertNull(fallback.getPackage());
        assertEquals("http://instagram.com/exampleuser", fallback.getDataString());

        // Turned off again so the follow intent starts without needing a registered handler.
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.findViewById(R.id.tombolFollow).performClick();
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals("http://www.site.example/cara-psikologi", follow.getDataString());
    }
}
