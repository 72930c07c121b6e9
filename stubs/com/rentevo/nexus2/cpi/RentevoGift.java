// Plain stand-in of the Nexus2 gift offerwall: no ad server, so calls are logged and no gift is given.
package com.rentevo.nexus2.cpi;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentevoGift {
	private static String appKey, gid, saleCd, company;
	private static RentevoGiftListener listener;

	public static void connect(Activity activity, String _appKey, String _gid, String _saleCd, String _company) {
		appKey = _appKey;
		gid = _gid;
		saleCd = _saleCd;
		company = _company;
		GiftData.isOfferwallEnabled = appKey != null && appKey.length() > 0;
	}

	public static void setGiftListener(RentevoGiftListener _listener) { listener = _listener; }

	public static void setConfirmType(int type) { }

	public static void startSession() { Log.d("RentevoGift", "session started"); }

	public static void showOfferButton() { Log.d("RentevoGift", "offer button visible: true"); }

	public static void hideOfferButton() { Log.d("RentevoGift", "offer button visible: false"); }

	public static void showOfferwall() { Log.d("RentevoGift", "offerwall opened"); }

	public static void requestGift() {
		if (!GiftData.isOfferwallEnabled) {
			listener.onGetGiftFailed("not connected with an app key");
			return;
		}
		try {
			listener.onGetGift(new JSONObject().put("appKey", appKey).put("gid", gid).put("saleCd", saleCd)
					.put("company", company).put("gifts", new JSONArray()));
		} catch (JSONException e) {
			listener.onGetGiftFailed(e.getMessage());
		}
	}
}
