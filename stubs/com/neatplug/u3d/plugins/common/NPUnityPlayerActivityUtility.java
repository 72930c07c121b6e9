// Plain stand-in of NeatPlug's activity utility: no NeatPlug plugin is loaded, so calls are logged.
package com.neatplug.u3d.plugins.common;

import android.content.Intent;
import android.util.Log;

public class NPUnityPlayerActivityUtility {
	public static void onStart() { Log.d("NeatPlug", "onStart"); }

	public static void onStop() { Log.d("NeatPlug", "onStop"); }

	public static void onResume(Intent intent) { Log.d("NeatPlug", "onResume"); }

	public static void onDestroy() { Log.d("NeatPlug", "onDestroy"); }

	public static void onNewIntent(Intent intent) { Log.d("NeatPlug", "onNewIntent"); }

	public static void onActivityResult(int requestCode, int resultCode, Intent data) { Log.d("NeatPlug", "onActivityResult"); }

	/** No plugin takes the back key. */
	public static boolean onBackPressed() { return true; }
}
