/*
 * Drives the game page of MainActivity. The Truth and Dare buttons show entries from string arrays
 * and from stored dares, and the question-mode and sound preferences decide which array is used
 * and whether the click sound plays. Every 13th tap shows an interstitial, the share button sends
 * the shown text, and a background flipper advances on a timer. setUp fakes media so the click
 * player can play and captures it in click. openReady must come before tap, because the lists are
 * filled by a background task.
 */
package com.telmelio.tanya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamePageTest {

    private MediaPlayer click;
    private SharedPreferences mode;

    @Before
    public void setUp() {
        // Every media source reports a 100 ms duration and no preparation delay, so players can
        // prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Keeps the most recently created player; the tests treat it as the click sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> click = player);
        // The same preferences file the app reads its question and sound modes from; 0 is
        // MODE_PRIVATE.
        mode = RuntimeEnvironment.getApplication().getSharedPreferences("ModePertanyaan", 0);
    }

    /** Opens the main screen and waits, tapping Truth, until MyTask's lists are ready. */
    private MainActivity openReady() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.description);
        String start = text.getText().toString();
        // Polls up to 500 times at 10 ms, about 5 seconds, tapping Truth each time, because the
        // description stays unchanged until the background load finishes on another thread.
        for (int i = 0; i < 500 && text.getText().toString().equals(start); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            activity.findViewById(R.id.btn_truth).performClick();
        }
        return activity;
    }

    /**
     * Gathers the distinct descriptions seen, so equality with an array's set shows that every tap
     * drew from it and every entry appeared.
     */
    private Set<String> tap(MainActivity activity, int button, int times) {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < times; i++) {
            activity.findViewById(button).performClick();
            seen.add(((TextView) activity.findViewById(R.id.description)).getText().toString());
        }
        return seen;
    }

    private Set<String> array(MainActivity activity, int id) {
        return new HashSet<>(Arrays.asList(activity.getResources().getStringArray(id)));
    }

    @Test
    public void truthFollowsQuestionModeAndSoundSetting() throws Exception {
        // Mode 0 limits questions to pertanyaan_aman, and sound 0 keeps the click player silent.
        mode.edit().putInt("simpanModePertanyaan", 0).putInt("simpanModeBunyi", 0).commit();
        MainActivity activity = openReady();
        assertFalse(click.isPlaying());
        assertEquals(array(activity, R.array.pertanyaan_aman), tap(activity, R.id.btn_truth, 40));

        // Preferences change while the activity is open, so the app must read them at tap time.
        mode.edit().putInt("simpanModePertanyaan", 1).putInt("simpanModeBunyi", 1).commit();
        Set<String> both = array(activity, R.array.pertanyaan_aman);
        both.addAll(array(activity, R.array.pertanyaan_tambahan));
        // Exactly both.size() taps must show every entry, so no entry may repeat within a round.
        assertEquals(both, tap(activity, R.id.btn_truth, both.size()));
        assertTrue(click.isPlaying());
    }

    @Test
    public void dareMixesStoredDaresWithBuiltInOnes() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        db.insert("Dance now");
        // Closed before MainActivity opens its own helper on the same database.
        db.close();
        MainActivity activity = openReady();
        Set<String> dares = array(activity, R.array.dare_aman);
        dares.add("Dance now");
        assertEquals(dares, tap(activity, R.id.btn_dare, dares.size()));
    }

    @Test
    public void interstitialShowsOnThe13thTap() throws Exception {
        MainActivity activity = openReady();
        // After these 11 dare taps no ad has been logged; the single Truth tap that follows is
        // expected to be the 13th counted tap.
        tap(activity, R.id.btn_dare, 11);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        tap(activity, R.id.btn_truth, 1);
        // The stub logs exactly one line under this tag for each show.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void loadingAfterTheScreenIsGoneDoesNotCrash() {
        List<Runnable> queued = new ArrayList<>();
        // Queues the background task instead of running it and runs it only after destroy, so its
        // result reaches a destroyed activity; the test passes if nothing throws.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        queued.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void shareSendsShownTextWithHashtag() throws Exception {
        MainActivity activity = openReady();
        String shown = ((TextView) activity.findViewById(R.id.description)).getText().toString();
        activity.findViewById(R.id.sharingButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the shown entry plus a space and the hashtag.
        assertEquals(shown + " #TanyaTruthOrDare", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backgroundFlipsEvery30Seconds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewFlipper flipper = activity.findViewById(R.id.viewflip);
        assertEquals(0, flipper.getDisplayedChild());
        // Robolectric's window reports GONE; tell the flipper that it shows, as Android does.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Thirty seconds on the fake clock must move the flipper forward by exactly one child.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, flipper.getDisplayedChild());
    }
}
