/*
 * Robolectric tests of the background music path, in which GameMainActivity starts and binds
 * HTMusicPlayService. After 5000 ms of looper time, the asset music/bgmusic.ogg is copied into the
 * files directory and played looping on the music stream. setUp hands the bind a real service
 * instance and registers the copied file's duration with ShadowMediaPlayer. The tests then drive
 * the activity lifecycle and check the service's player, the bound and unbound connections, and
 * the off state of AdConfigHolder.playMusic. That switch is a shared static, so the After method
 * turns it back on for later tests.
 */
package com.ht.adsdk.core.music;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ht.adsdk.GameMainActivity;
import com.ht.adsdk.core.config.AdConfigHolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HTMusicPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File music = new File(app.getFilesDir(), "music/bgmusic.ogg");
    private HTMusicPlayService service;

    /** Android's part: the service the bind reaches, and what the played files hold. */
    @Before
    public void setUp() {
        // Resets the static mMusicPlayer so that state left by an earlier test's launch does not
        // carry into this one.
        ReflectionHelpers.setStaticField(HTMusicPlayer.class, "mMusicPlayer", null);
        service = Robolectric.setupService(HTMusicPlayService.class);
        // Makes the bind deliver this service's own binder, so what the activity drives is the
        // same object whose mMediaPlayer the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HTMusicPlayService.class), service.onBind(null));
        // ShadowMediaPlayer needs a MediaInfo for a data source before it can prepare it; here
        // 1500 is the duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(music)), new MediaInfo(1500, 0));
    }

    @After
    public void switchMusicOn() {
        AdConfigHolder.playMusic = true;
    }

    private ActivityController<GameMainActivity> launchAndWait5000Ms() {
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        // Idling 5000 ms of looper time runs the delayed start, so the returned activity already
        // has music playing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        return controller;
    }

    @Test
    public void launchPlaysTheAssetCopyLooping5000MsAfterTheServiceConnects() throws Exception {
        // create alone must already have started and bound the service.
        Robolectric.buildActivity(GameMainActivity.class).create();
        assertEquals(HTMusicPlayService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // At 4999 ms nothing has been copied yet; the next single millisecond reaches the 5000 ms
        // mark, where the copy and playback happen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(music.exists());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        try (InputStream asset = app.getAssets().open("music/bgmusic.ogg")) {
            // The copy must match the asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(music.toPath()));
        }
        MediaPlayer player = service.mMediaPlayer;
        assertEquals(DataSource.toDataSource(app, Uri.fromFile(music)), shadowOf(player).getDataSource());
        assertEquals(AudioManager.STREAM_MUSIC, shadowOf(player).getTheAudioStreamType());
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
    }

    @Test
    public void pauseAndResumeAreIgnoredBeforeTheServiceConnectsThenPauseAndPlay() {
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).create();
        // These pause and resume calls come before the service connects; they must neither throw
        // nor leave the player paused once it starts.
        controller.start().resume().pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        MediaPlayer player = service.mMediaPlayer;
        assertTrue(player.isPlaying());

        // Once connected, pause must pause the player and resume must restart it.
        controller.pause();
        assertEquals(State.PAUSED, shadowOf(player).getState());
        controller.resume();
        assertTrue(player.isPlaying());
    }

    @Test
    public void closeReleasesThePlayerAndStopsTheServiceSoAReopenedGameCanPauseBeforeItConnects() {
        ActivityController<GameMainActivity> controller = launchAndWait5000Ms();
        MediaPlayer player = service.mMediaPlayer;
        // Once released, the player throws IllegalStateException, as on a device.
        shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);

        // Closing must release the player, which ShadowMediaPlayer shows as END, unbind once and
        // stop the service.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertEquals(HTMusicPlayService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A new activity that pauses before its bind connects must not touch the released player,
        // which would now throw.
        Robolectric.buildActivity(GameMainActivity.class).create().start().resume().pause();
    }

    @Test
    public void closeBeforeTheServiceConnectsOrBeforeTheMusicStartsPlaysNothing() {
        // The first activity is destroyed straight after create, and the second after an idle that
        // runs pending tasks without advancing time. Both happen before the 5000 ms delay runs
        // out.
        Robolectric.buildActivity(GameMainActivity.class).create().destroy();
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).create();
        shadowOf(getMainLooper()).idle();
        controller.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));

        // One unbind per activity, and no copy even after the delay has passed.
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
        assertFalse(music.exists());
    }

    @Test
    public void playMusicForSrcPlaysAnotherFileLoopingAndGivesItsDuration() {
        launchAndWait5000Ms();
        Uri other = Uri.fromFile(new File(app.getFilesDir(), "other.ogg"));
        // A 42000 ms duration differs from the 1500 ms of the default file, so the duration check
        // shows the new source was read.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, other), new MediaInfo(42000, 0));
        // Calling the binder directly drives the service that is already playing, the same way the
        // activity does.
        HTMusicPlayService.MusicBind bind = (HTMusicPlayService.MusicBind) service.onBind(null);

        bind.playMusicForSrc(other);
        assertEquals(DataSource.toDataSource(app, other), shadowOf(service.mMediaPlayer).getDataSource());
        assertTrue(service.mMediaPlayer.isLooping());
        assertTrue(bind.isPlaying());
        assertEquals(42000, bind.getMusicDuration());
    }

    @Test
    public void switchOffBindsNothingAndEveryHookReturnsEarly() {
        // Turned off before launch, so the whole lifecycle runs with the switch off.
        AdConfigHolder.playMusic = false;
        Robolectric.buildActivity(GameMainActivity.class).setup().pause().resume().pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));

        // No service start, bind or unbind may happen, and no file may be copied.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        assertFalse(music.exists());
    }
}
