/*
 * Gives Unity code one shared entry point to the Circle, Rentevo Gift and Rentevo Live features.
 * Device, login and push-notification calls run at once through CircleManager's current activity,
 * GvDataManager, GvUtils, GiftData or RentevoLive. Calls that change what is on screen only queue
 * a message with one of the MSG_ codes to the Handler passed to setHandler, and that handler's
 * code does the work. The hosting activity stores the Unity listener name here and reads it back
 * when it sends callbacks to Unity.
 */
package com.rentevo.circle.unityplugin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rentevo.circle.CircleManager;
import com.rentevo.circle.manager.GvDataManager;
import com.rentevo.circle.utils.GvUtils;
import com.rentevo.nexus2.cpi.GiftData;
import com.rentevo.nexus2.live.RentevoLive;

public class CircleUnityPlugin {
	/**
	 * Message "what" codes read by the handler; only MSG_NEWS_VISIBLE and MSG_NEWS_INVISIBLE also
	 * carry a value, an address id in arg1.
	 */
	public static final int MSG_CPI = 1;
	public static final int MSG_GVL = 2;
	public static final int MSG_GVL_VISIBLE = 3;
	public static final int MSG_GVL_INVISIBLE = 4;
	public static final int MSG_CPI_VISIBLE = 5;
	public static final int MSG_CPI_INVISIBLE = 6;
	public static final int MSG_GVL_OPEN = 7;
	public static final int MSG_CPI_SCREEN = 8;
	public static final int MSG_NEWS_VISIBLE = 9;
	public static final int MSG_NEWS_INVISIBLE = 10;
	public static final int MSG_NEWS_ALL_INVISIBLE = 11;
	public static final int MSG_RENTEVO_LOGO = 12;
	
	/**
	 * Created on the first shared() call and returned by every later call.
	 */
	private static CircleUnityPlugin myInstance;
	/**
	 * Stays null until setHandler runs, so every method that posts a message needs setHandler
	 * called first or it throws a NullPointerException.
	 */
	private Handler customHandler;
	
	/**
	 * Unity object name that the activity passes to UnitySendMessage; while it is null, the
	 * activity sends Unity no callbacks.
	 */
	public String unityListener;
	
	public static CircleUnityPlugin shared() {
		if(myInstance == null) {
			myInstance = new CircleUnityPlugin();
		}
		return myInstance;
	}
	
	public void setHandler(Handler _handler) {
		customHandler = _handler;
	}

	/**
	 * Stores the name as given, with no check for null or empty.
	 */
	public void setUnityListerner(String _listenerName) {
		Log.d("Rentevo", "CircleUnityPlugin setUnityListerner: " + _listenerName);
		unityListener = _listenerName;
	}
	
	public String getPhoneNumber() {		
		// Each device getter reads from whatever activity CircleManager holds as current when it
		// is called.
		return GvUtils.getPhoneNumber(CircleManager.shared().getCurrentActivity());
	}
	public String getUUID()
	{
		return GvUtils.getUUID(CircleManager.shared().getCurrentActivity());
	}
	
	public String getUDID()
	{
		return GvUtils.getUDID(CircleManager.shared().getCurrentActivity());
	}
	
	public String getLanguage()
	{
		return GvUtils.getLanguage(CircleManager.shared().getCurrentActivity());
	}
	
	public String getMacAddress()
	{
		return GvUtils.getMacAddress(CircleManager.shared().getCurrentActivity());
	}
	
	public void requestAuthFinish() {
		CircleManager.shared().requestRentevoAuthAndTerms();
	}
	
	public boolean isUserAcceptC2dm() {
		return GvDataManager.shared().isUserAcceptC2dm(CircleManager.shared().getCurrentActivity());
	}
	
	public void setUserAcceptC2dm(boolean isAccept) {
		GvDataManager.shared().setUserAcceptC2dm(CircleManager.shared().getCurrentActivity(), isAccept);
	}
	
	public void setLocalPushNotification(int iPushID, String strTitle,
			String strSender, String strMessage, String strCallBackURL,
			int iSeconds) {
		// Hands GvUtils the base context of the current activity, not the activity itself; the
		// same id must be used later to cancel it.
		GvUtils.setLocalPushNotification(CircleManager.shared().getCurrentActivity().getBaseContext(), iPushID, strTitle, strSender, strMessage, strCallBackURL, iSeconds);
	}
	
	public void cancelLocalPushNotification(int iPushID) {
		System.out.println("+-------------------------------");
		System.out.println("        JAVA - cancelLocalPushNotification() : ID = " + iPushID);
		System.out.println("+-------------------------------");
		GvUtils.cancelLocalPushNotification(CircleManager.shared().getCurrentActivity().getBaseContext(), iPushID);
	}

	public void showRentevoLogo() {
		// An empty message carries only the code, with no arguments.
		customHandler.sendEmptyMessage(MSG_RENTEVO_LOGO);
	}
	
	public void showNewsBanner(int addressid) {
		// obtainMessage gives a message already bound to this handler; arg1 carries the banner id
		// so the handler knows which banner to show.
		Message msg = customHandler.obtainMessage();
		msg.what = MSG_NEWS_VISIBLE;
		msg.arg1 = addressid;
		customHandler.sendMessage(msg);
	}
	
	public void hideNewsBanner(int addressid) {
		Message msg = customHandler.obtainMessage();
		msg.what = MSG_NEWS_INVISIBLE;
		msg.arg1 = addressid;
		customHandler.sendMessage(msg);
	}
	
	public void hideAllNewsBanner() {
		Message msg = customHandler.obtainMessage();
		msg.what = MSG_NEWS_ALL_INVISIBLE;
		// No arg1 is set, because this code applies to all news banners at once.
		customHandler.sendMessage(msg);
	}

	public void showOfferButton() {
		customHandler.sendEmptyMessage(MSG_CPI_VISIBLE);
	}
	
	public void hideOfferButton() {
		customHandler.sendEmptyMessage(MSG_CPI_INVISIBLE);
	}
	
	public boolean GetOfferwallEnabled() {
		// Reads the static GiftData flag directly; no message is queued.
		return GiftData.isOfferwallEnabled;
	}
	
	public void ShowOfferScreen() {
		customHandler.sendEmptyMessage(MSG_CPI_SCREEN);
	}
	
	public void requestRentevoGift() {		
		customHandler.sendEmptyMessage(MSG_CPI);
	}

	public void checkLogin() {		
		// Runs on the caller's thread right away, unlike the methods that post to the handler.
		RentevoLive.shared().checkLogin();
	}
	
	public String getRentevoLiveID() {
		return RentevoLive.shared().getLoginId();
	}
	
	public String getRentevoLivePW() {
		return RentevoLive.shared().getLoginPw();
	}
	public int isRentevoLiveLogined() {
		// Returns 1 for logged in and 0 otherwise, so callers get an int rather than a boolean.
		return RentevoLive.shared().isLogined()?1:0;
	}
	
	public String getRentevoLiveSessionKey() {
		return RentevoLive.shared().getSessionKey();
	}
	
	public void requestRentevoLiveLogin() {
		customHandler.sendEmptyMessage(MSG_GVL);
	}

	public void requestRentevoLiveLogout() {		
		// The four login strings are cleared first, then the stored key and session are deleted.
		RentevoLive.shared().setLoginString(null, null, null, null);
		RentevoLive.shared().deleteKeyNSession();	
	}
	
	public void showRentevoLive() {		
		customHandler.sendEmptyMessage(MSG_GVL_VISIBLE);
	}
	
	public void hideRentevoLive() {		
		customHandler.sendEmptyMessage(MSG_GVL_INVISIBLE);
	}
	
	public void requestRentevoLiveOpen() {		
		// Like the other show and request calls, this returns as soon as the message is queued;
		// the handler opens the view later.
		customHandler.sendEmptyMessage(MSG_GVL_OPEN);
	}
}
