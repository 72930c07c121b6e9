/*
 * Drives UnityActivity under Robolectric through its lifecycle, its keys and CircleUnityPlugin
 * calls. The results are checked through the tagged log lines that the stubbed services write, the
 * views under the decor view, and shadowed system services. Robolectric runs posted messages only
 * when the main Looper is idled, so idle() comes between a posted plugin call and its check.
 */
package com.rentevo.elements;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentevo.circle.unityplugin.CircleUnityPlugin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
	/**
	 * One shared plugin. start() sets the listener name again before each test because one test
	 * clears it to null.
	 */
	private final CircleUnityPlugin plugin = CircleUnityPlugin.shared();
	private ActivityController<UnityActivity> controller;
	private UnityActivity activity;

	@Before
	public void start() {
		// setup() runs create, start, postCreate, resume and the visible step, so every test
		// begins with a resumed activity.
		controller = Robolectric.buildActivity(UnityActivity.class).setup();
		activity = controller.get();
		plugin.setUnityListerner("Game");
	}

	private static String logs(String tag) {
		// Joins every message under the tag with a newline after each, so checks can use contains,
		// endsWith or a (?s) regex that spans lines.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
	}

	private static void idle() {
		// Runs only the work that is due now; delayed work such as the logo removal needs idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View banner(String id) {
		return activity.getWindow().getDecorView().findViewWithTag(id);
	}

	private boolean key(int keyCode) {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void startBuildsTheViewsAndConnectsTheServices() {
		assertEquals(3, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		activity.onCircleGameStart();
		assertEquals("onStart\n", logs("NeatPlug"));
		assertTrue(plugin.GetOfferwallEnabled());
		assertTrue(logs("RentevoLive").contains("placeholder-gid, placeholder-sale-cd, placeholder-company, 1"));
	}

	@Test
	public void lifecycleIsHandedOnAndOnlyAResumeAfterAPauseResumesTheGame() {
		assertFalse(logs("Unity").contains("onGameResume"));
		controller.pause().resume().newIntent(new Intent()).configurationChange();
		assertTrue(logs("Unity").contains("Game.onGameResume(Do Sound Resume!!)"));
		assertTrue(logs("RentevoGift").contains("session started"));
		activity.onActivityResult(1, 2, null);
		activity.onWindowFocusChanged(false);
		// (?s) lets . match across newlines, so the match also checks that onNewIntent was logged
		// before onActivityResult.
		assertTrue(logs("NeatPlug").matches("(?s).*onNewIntent.*onActivityResult.*"));
		assertTrue(logs("Unity").matches("(?s).*configurationChanged.*windowFocusChanged\\(false\\).*"));
		controller.pause().stop().destroy();
		assertTrue(logs("NeatPlug").contains("onStop"));
		assertTrue(logs("Unity").contains("quit"));
		assertEquals(2, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		// ShadowProcess records the kill rather than ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusicStream() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting from 5, one step up should give 6 and one step down 5 again; flag 0 asks for no
		// volume UI.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backKeyHidesFirstBannerThenSecondThenTellsUnity() {
		plugin.showNewsBanner(2);
		plugin.showNewsBanner(1);
		idle();
		// Each back press while a banner is up hides one banner and sends Unity nothing. The third
		// press, with no banner left, sends onBackPressed with 4, the value of
		// KeyEvent.KEYCODE_BACK.
		key(KeyEvent.KEYCODE_BACK);
		assertNull(banner("FULL_1"));
		assertNotNull(banner("FULL_2"));
		key(KeyEvent.KEYCODE_BACK);
		assertNull(banner("FULL_2"));
		assertFalse(logs("Unity").contains("onBackPressed"));
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(logs("Unity").contains("Game.onBackPressed(4)"));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deviceInfoAndNoMessageWithoutAListenerName() {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5551234");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		assertEquals("5551234", plugin.getPhoneNumber());
		assertEquals("android-id", plugin.getUDID());
		assertEquals("en", plugin.getLanguage());
		// 02:00:00:00:00:00 is the fixed address Android gives apps in place of the real MAC.
		assertEquals("02:00:00:00:00:00", plugin.getMacAddress());
		// With no listener name, back, gift and login must send nothing, so the only Unity line
		// left is the init from setup.
		plugin.setUnityListerner(null);
		key(KeyEvent.KEYCODE_BACK);
		plugin.requestRentevoGift();
		plugin.requestRentevoLiveLogin();
		idle();
		assertEquals("init(1, false)\n", logs("Unity"));
	}

	@Test
	public void pushConsentIsKeptAcrossRestarts() {
		assertFalse(plugin.isUserAcceptC2dm());
		plugin.setUserAcceptC2dm(true);
		// Consent set here must outlive this activity: a second activity built after destroy still
		// reads true.
		controller.pause().stop().destroy();
		Robolectric.buildActivity(UnityActivity.class).setup();
		assertTrue(plugin.isUserAcceptC2dm());
	}

	@Test
	public void localPushShowsTheNotificationInTimeAndCancelRemovesIt() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		plugin.setLocalPushNotification(7, "Title", "Sender", "Come back", "http://localhost/game", 60);
		// The alarm is scheduled 60 s ahead, so it should trigger about 60000 ms after now; the
		// 5000 ms delta covers the time between scheduling and this check.
		assertEquals(60000, alarms.peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis(), 5000);
		// Delivers the alarm's broadcast; idle() then lets the receiver post notification 7.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		Notification shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		assertEquals("Title", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Sender", shown.extras.getString(Notification.EXTRA_SUB_TEXT));
		assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("http://localhost/game", shadowOf(shown.contentIntent).getSavedIntent().getDataString());
		plugin.cancelLocalPushNotification(7);
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void logoShowsThenEnds() {
		plugin.showRentevoLogo();
		idle();
		ArrayList<View> logo = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(logo, "Rentevo", View.FIND_VIEWS_WITH_TEXT);
		// Moves the paused clock 2 seconds so the delayed removal runs; the logo found earlier
		// must then have no parent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(logo.get(0).getParent());
	}

	@Test
	public void newsBannersShowHideAndTakeClicks() {
		plugin.showNewsBanner(1);
		plugin.showNewsBanner(2);
		idle();
		// performClick returns true only when a click listener is set, so this proves the banner
		// takes clicks.
		assertTrue(banner("FULL_1").performClick());
		plugin.hideNewsBanner(1);
		idle();
		assertNull(banner("FULL_1"));
		assertNotNull(banner("FULL_2"));
		plugin.hideAllNewsBanner();
		idle();
		assertNull(banner("FULL_2"));
	}

	@Test
	public void offerwallCallsReachTheServiceAndGiftsReachUnity() {
		plugin.showOfferButton();
		plugin.hideOfferButton();
		plugin.ShowOfferScreen();
		plugin.requestRentevoGift();
		idle();
		// One contains over the joined log checks that the three lines came in this order, back to
		// back.
		assertTrue(logs("RentevoGift").contains("visible: true\noffer button visible: false\nofferwall opened"));
		assertTrue(logs("Unity").contains("Game.onGetGift({\"appKey\":\"placeholder-cpi-app-key\""));
		activity.onGetGiftFailed("no server");
		assertTrue(logs("Unity").contains("Game.onGetGiftFailed(no server)"));
	}

	@Test
	public void loginLogoutAndCheckLogin() {
		plugin.requestRentevoLiveLogin();
		idle();
		assertEquals(plugin.getUUID(), plugin.getRentevoLiveID());
		assertNotNull(plugin.getRentevoLiveSessionKey());
		plugin.checkLogin();
		plugin.requestRentevoLiveLogout();
		plugin.checkLogin();
		assertEquals(0, plugin.isRentevoLiveLogined());
		// Expected tail: the login and the first checkLogin each send the UUID, and the checkLogin
		// after logout sends the failure.
		String login = "Game.onRentevoLiveLogin(" + plugin.getUUID() + ")\n";
		assertTrue(logs("Unity").endsWith(login + login + "Game.onRentevoLiveLoginFailed(not logged in)\n"));
		plugin.showRentevoLive();
		plugin.hideRentevoLive();
		plugin.requestRentevoLiveOpen();
		idle();
		assertTrue(logs("RentevoLive").contains("visible: true\nLive button visible: false\nLive screen opened"));
	}

	@Test
	public void authFinishRequestsAuthAndTerms() {
		plugin.requestAuthFinish();
		// GvUtils.log writes under "Circle" only while debug logging is on, so this check also
		// fails if nothing switched it on.
		assertTrue(logs("Circle").contains("requestRentevoAuthAndTerms"));
	}
}
