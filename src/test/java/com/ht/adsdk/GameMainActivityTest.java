/*
 * Robolectric tests of GameMainActivity's launch, back key and volume keys. They observe the
 * activity through the lines the MsbSdkManager class logs under its own tag, and through
 * AudioManager state. Each test launches its own activity, then checks which SDK calls were made
 * and whether each key was consumed.
 */
package com.ht.adsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    /** The ad SDK stand-in's calls, as it logs them. */
    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        // Only the message text is kept, so assertions compare strings such as "initGame "
        // followed by the activity's toString.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MsbSdkManager")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static GameMainActivity launch() {
        // setup() drives create, start and resume, so the SDK init calls have run by the time it
        // returns.
        return Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    private static boolean press(GameMainActivity activity, int keyCode) {
        // Calls onKeyDown directly rather than dispatching the event, so the return value shows
        // whether the activity consumed the key.
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void launchInitialisesTheAdSdkThenShowsTheButtonOnceAfter1500Ms() throws Exception {
        // The one-shot timers of activities that earlier tests launched fire first.
        Thread.sleep(1600);
        shadowOf(getMainLooper()).idle();
        // Clearing after the idle keeps those earlier showMyBtn lines out of this test's list.
        ShadowLog.clear();

        Application app = RuntimeEnvironment.getApplication();
        // Launching through the package's launcher intent also checks that GameMainActivity is the
        // declared launcher activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameMainActivity.class.getName(), launcher.getComponent().getClassName());
        long start = System.currentTimeMillis();
        GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class, launcher).setup().get();
        // Both init calls are logged during setup, in this order, with nothing else yet.
        assertEquals(List.of("initDownDex " + activity, "initGame " + activity), sdkCalls());

        // Waits in real time, sleeping 50 ms and idling the main looper each turn, until a third
        // call is logged or 10000 ms pass.
        while (sdkCalls().size() < 3 && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // The third call must not come before 1500 ms; if the loop timed out instead, the list
        // check below fails.
        assertTrue(System.currentTimeMillis() - start >= 1500);
        // Waiting another 300 ms and idling again shows that showMyBtn is logged only once, with
        // the arguments 650, 0, 0 and 20.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("initDownDex " + activity, "initGame " + activity,
                "showMyBtn " + activity + " 650 0 0 20"), sdkCalls());
    }

    @Test
    public void backKeyGoesToExitGame() {
        GameMainActivity activity = launch();

        assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
        assertTrue(sdkCalls().contains("exitGame " + activity));
        // In the MsbSdkManager class shown, exitGame finishes the activity, so isFinishing tells
        // that the back key reached it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volumeKeysMoveTheMusicStreamAndEveryKeyIsConsumed() {
        GameMainActivity activity = launch();
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Starting at 5 leaves room for one step up and one step down inside the music stream's
        // range.
        int volume = 5;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

        assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // An ordinary key is expected to be consumed too, without changing the volume or finishing
        // the activity.
        assertTrue(press(activity, KeyEvent.KEYCODE_A));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(activity.isFinishing());
    }
}
