// Plain stand-in of the Unity engine: no engine runs, so calls and messages to the game are logged.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Activity activity) { super(activity); }

	/** Empty, so the caller's defaults apply. */
	public Bundle getSettings() { return new Bundle(); }

	public void init(int glesMode, boolean trueColor) { Log.d("Unity", "init(" + glesMode + ", " + trueColor + ")"); }

	public View getView() { return this; }

	public void quit() { Log.d("Unity", "quit"); }

	public void pause() { Log.d("Unity", "pause"); }

	public void resume() { Log.d("Unity", "resume"); }

	public void configurationChanged(Configuration newConfig) { Log.d("Unity", "configurationChanged"); }

	public void windowFocusChanged(boolean hasFocus) { Log.d("Unity", "windowFocusChanged(" + hasFocus + ")"); }

	/**
	 * This stub only logs, unlike Unity, which calls the named method on the named GameObject with
	 * the message.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
