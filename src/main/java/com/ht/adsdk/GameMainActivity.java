/*
 * Runs the game as a Unity player activity and hooks in the SDK manager and the background music
 * player. onCreate initializes the SDK manager, then schedules its button to appear 1.5 seconds
 * later, then starts the HTMusicPlayer singleton. The pause, resume and destroy callbacks are
 * passed on to that singleton. Key presses are handled here: back goes to the SDK's exit, and the
 * volume keys change the music stream.
 */
package com.ht.adsdk;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ht.adsdk.core.music.HTMusicPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.msb.xiaomisdk.MsbSdkManager;

public  class GameMainActivity extends UnityPlayerActivity {
    /**
     * Static reference to the latest created activity, so the timer callbacks below can reach it.
     */
    private static Activity app;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = this;
        MsbSdkManager.initDownDex(this);  //初始化
        MsbSdkManager.initGame(this);    //初始化游戏参数
        // onCreate already runs on the UI thread, so runOnUiThread runs this at once.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Timer timer = new Timer();
                // The TimerTask runs on the Timer's own background thread, so the button call is
                // posted back to the UI thread.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        app.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MsbSdkManager.showMyBtn(app, 650, 0, 0, 20);  //显示按钮
                            }
                        });
                        // Ends the timer's thread once its one task has run.
                        timer.cancel();
                    }
                };
                timer.schedule(task, 1500);  //延迟显示按钮
            }
        });
        // Called after the SDK setup; init returns at once when music is turned off in the config.
        HTMusicPlayer.getInstance().init(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is never called for back, so the default finish does not happen.
            MsbSdkManager.exitGame(this);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // 降低音量，同上
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }
        // Every key is consumed, so none reaches the default handling.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        HTMusicPlayer.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HTMusicPlayer.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        // The music player unbinds through this activity's context before super.onDestroy runs.
        HTMusicPlayer.getInstance().onDestroy();
        super.onDestroy();
    }
}
