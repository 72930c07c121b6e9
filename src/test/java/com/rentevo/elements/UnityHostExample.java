/*
 * Plays one scripted session against the stubbed services and prints each log line to standard
 * output, so the host's calls can be read in order. It asserts nothing.
 */
package com.rentevo.elements;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.rentevo.circle.unityplugin.CircleUnityPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start example: plays the game's Unity scripts. Run: mvn test -Dtest=UnityHostExample */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void play() {
		// Routes Robolectric's captured log to the console as each line is written.
		ShadowLog.stream = System.out;
		UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();

		CircleUnityPlugin unity = CircleUnityPlugin.shared();
		unity.setUnityListerner("GameManager");
		unity.showNewsBanner(1);
		shadowOf(Looper.getMainLooper()).idle();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back); // hides the banner
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		unity.requestRentevoGift();
		unity.requestRentevoLiveLogin();
		// Runs the posted gift and login requests before the summary line is printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("offerwall enabled: " + unity.GetOfferwallEnabled() + ", logged in: " + unity.isRentevoLiveLogined());
	}
}
