// Stand-in for the Unity engine's player activity: the engine is not rebuilt here. A plain
// Activity, so that GameMainActivity can run its lifecycle.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
