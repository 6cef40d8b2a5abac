/*
 * Holds the app's MediaPlayer in a bound service and exposes control methods through the MusicBind
 * binder. onCreate creates an idle player and the binder, onBind hands that binder to clients, and
 * onDestroy releases the player. Every binder method works on the mMediaPlayer field.
 * playMusicForSrc swaps that field for a new looping player built from a URI, so later calls act
 * on the new player. playMusicForSrc reads its context from the HTMusicPlayer singleton, so that
 * singleton must have been initialized first.
 */
package com.ht.adsdk.core.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.ht.adsdk.core.utils.HTLog;

import java.io.IOException;

/**
 * 将MediaPlayer存放到一个后台Service中，通过绑定的方式来实例化具体对象
 * 给游戏的运营逻辑提供一些控制音乐的方法
 */
public class HTMusicPlayService extends Service {

    private static final String TAG = "HT_AD_HTMusicPlayService";

    /**
     * 绑定Service时，返回 MusicBind 对象，MusicBind 对象提供了一些音乐控制方法
     */
    private MusicBind mBind;

    /**
     * 音乐播放器真正的执行者。
     */
    public MediaPlayer mMediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaPlayer = new MediaPlayer();
        // One binder per service instance, returned to every client that binds.
        mBind = new MusicBind();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBind;
    }

    @Override
    public void onDestroy() {
        mMediaPlayer.release();
        super.onDestroy();
    }

    public class MusicBind extends Binder {

        /**
         * Returns early when already playing, so a resume does not restart the track; otherwise
         * start continues from where pause stopped, and any exception is swallowed.
         */
        public void playMusic() {
            try {
                //音乐播放
                if (mMediaPlayer.isPlaying()) {
                    return;
                }
                mMediaPlayer.start();
            } catch (Exception e) {
            }
        }


        public void pauseMusic() {
            try {
                try {
                    //音乐暂停
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                } catch (Exception e) {
                    // If checking or pausing throws, prepare is tried; an IOException or, on a
                    // released player, an IllegalStateException from it is only printed.
                    mMediaPlayer.prepare();
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        /**
         * The old player is stopped, reset and released so that its native resources are freed
         * before the field is replaced.
         */
        public void playMusicForSrc(Uri src) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            // MediaPlayer.create builds and prepares a player for src using the context that
            // HTMusicPlayer.init stored.
            mMediaPlayer = MediaPlayer.create(HTMusicPlayer.getInstance().mContext, src);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Looping keeps the background track repeating without any completion handling.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    HTLog.d(TAG, "prepared success.");
                    mMediaPlayer.start();
                }
            });
            // MediaPlayer.create() returns an already prepared player, so start it here
            mMediaPlayer.start();

        }

        public boolean isPlaying() {
            return mMediaPlayer.isPlaying();
        }

        public int getMusicDuration() {
            // Length in milliseconds of the current source.
            return mMediaPlayer.getDuration();
        }

        /**
         * Releases the current player; HTMusicPlayer calls this from onDestroy before it unbinds.
         */
        public void release() {
            mMediaPlayer.release();
        }
    }
}
