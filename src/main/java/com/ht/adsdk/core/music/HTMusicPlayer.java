/*
 * Singleton that plays the bundled background track through HTMusicPlayService. It does nothing
 * unless AdConfigHolder.playMusic is true. init must be called first: it stores the context,
 * starts and binds the service, and 5 seconds after the connection it copies the track asset into
 * the files directory and plays it from there through the binder. The activity's pause and resume
 * calls pause or resume the binder and are skipped until the service is connected. onDestroy
 * cancels any pending start, releases the player, unbinds and stops the service, and clears the
 * context.
 */
package com.ht.adsdk.core.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.utils.FileUtils;
import com.ht.adsdk.core.utils.HTLog;

import java.io.File;
import java.io.IOException;

/**
 * 负责管理游戏过程中的音乐播放
 * 单例模式，唯一的后台播放器
 */
public class HTMusicPlayer {
    private static final String TAG = "HT_AD_HTMusicPlayer";

    /**
     * The message code that handleMessage responds to; timerForStartMusic posts a Runnable
     * instead.
     */
    private static final int TIMER_FOR_START_MUSIC = 0x1111;
    private static HTMusicPlayer mMusicPlayer;
    private HTMusicPlayService.MusicBind musicService;
    private ServiceConnection serviceConnection;
    private Handler mTimerHandler;

    /**
     * Rebuilt on every playMusic call.
     */
    private static String mMusicFilePath = "";

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static HTMusicPlayer getInstance() {
        if (mMusicPlayer == null) {
            synchronized (HTMusicPlayer.class) {
                if (mMusicPlayer == null) {
                    mMusicPlayer = new HTMusicPlayer();
                }
            }
        }
        return mMusicPlayer;
    }

    /**
     * Set by init and cleared by onDestroy; HTMusicPlayService also reads it to create its player.
     */
    public Context mContext;

    public void playMusic() {
        HTLog.d("start play music");
        try {
            // This is the app's files directory followed by /music/bgmusic.ogg.
            mMusicFilePath = mContext.getFilesDir() + File.separator + "music" + File.separator + "bgmusic.ogg";
            File file = new File(mMusicFilePath);
            if (!file.exists()) {
                // mkdir creates only the direct parent "music"; this is enough because the files
                // directory already exists.
                file.getParentFile().mkdir();
            }
            // The asset is copied again on each call before it is played from the copy.
            FileUtils.copyFileTo(mContext.getAssets().open("music/bgmusic.ogg"), mMusicFilePath);
            musicService.playMusicForSrc(Uri.fromFile(new File(mMusicFilePath)));
        } catch (IOException e) {
            // Only IOException from opening or copying is caught here.
            HTLog.e("play music failure", e);
        }
    }

    private void pauseMusic() {
        if (!AdConfigHolder.playMusic) {
            return;
        }
        if (musicService == null) {
            return;
        }
        musicService.pauseMusic();
    }


    public void onPause() {
        if (!AdConfigHolder.playMusic) {
            return;
        }
        if (musicService == null) {
            return;
        }
        pauseMusic();
    }

    public void onResume() {
        if (!AdConfigHolder.playMusic) {
            return;
        }
        if (musicService == null) {
            return;
        }
        // The binder returns early if already playing, so repeated resumes do not restart the
        // track.
        musicService.playMusic();
    }

    public void onDestroy() {
        if (!AdConfigHolder.playMusic) {
            return;
        }
        // Drops a start still pending from timerForStartMusic, which would run without a context.
        mTimerHandler.removeCallbacksAndMessages(null);
        // Null when the activity is destroyed before the service connects.
        if (musicService != null) {
            musicService.release();
        }
        mContext.unbindService(serviceConnection);
        // The started service would outlive the unbinding with its player released; stopped, the
        // next init gets a new one.
        mContext.stopService(new Intent(mContext, HTMusicPlayService.class));
        mContext = null;
    }

    /**
     * When music is turned off, this returns before any field is set; the other lifecycle methods
     * check the same flag, so they never touch the null handler or context.
     */
    public void init(Context mContext) {
        if (!AdConfigHolder.playMusic) {
            return;
        }
        this.mContext = mContext;

        // Bound to the main looper, so the delayed playMusic runs on the UI thread.
        mTimerHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TIMER_FOR_START_MUSIC) {
                    playMusic();
                }
                super.handleMessage(msg);
            }
        };
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds because the service runs in this process and onBind returns its
                // MusicBind.
                musicService = (HTMusicPlayService.MusicBind) service;
                // The start is scheduled only after the connection, because playMusic needs
                // musicService to be set.
                timerForStartMusic();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared so that onPause and onResume skip until the service reconnects.
                musicService = null;
            }
        };
        initServer();
    }

    private void initServer() {
        //初始化Service
        Intent playIntent = new Intent(mContext, HTMusicPlayService.class);
        // Starting the service as well as binding it keeps it running apart from the binding;
        // BIND_AUTO_CREATE creates it if it is not already running.
        mContext.startService(playIntent);
        mContext.bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void timerForStartMusic() {
        // Playback begins 5000 ms after the service connects.
        mTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playMusic();
            }
        }, 5000);
    }
}
