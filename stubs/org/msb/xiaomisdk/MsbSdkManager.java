// Stand-in for the ad SDK: the SDK is not rebuilt here. Only the four calls that GameMainActivity
// makes, each logging its call and arguments; exitGame also finishes the activity, so that the back
// key ends the game.
package org.msb.xiaomisdk;

import android.app.Activity;
import android.util.Log;

public class MsbSdkManager {
    private static final String TAG = "MsbSdkManager";

    public static void initDownDex(Activity activity) {
        Log.d(TAG, "initDownDex " + activity);
    }

    public static void initGame(Activity activity) {
        Log.d(TAG, "initGame " + activity);
    }

    public static void showMyBtn(Activity activity, int param1, int param2, int param3, int param4) {
        Log.d(TAG, "showMyBtn " + activity + " " + param1 + " " + param2 + " " + param3 + " " + param4);
    }

    public static void exitGame(Activity activity) {
        Log.d(TAG, "exitGame " + activity);
        activity.finish();
    }
}
