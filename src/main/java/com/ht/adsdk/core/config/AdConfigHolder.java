/*
 * Holds a shared, mutable static switch that the music code reads.
 */
package com.ht.adsdk.core.config;

public class AdConfigHolder {
    /**
     * The music switch that every HTMusicPlayer hook reads; on, since the game plays its music.
     */
    public static boolean playMusic = true;
}
