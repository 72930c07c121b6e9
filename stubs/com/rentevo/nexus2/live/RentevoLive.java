// Plain stand-in of the Nexus2 login service: no server or screens, so the device signs in at once.
package com.rentevo.nexus2.live;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class RentevoLive {
	private static final RentevoLive instance = new RentevoLive();
	private String uuid;
	private RentevoLiveEventListener listener;
	private String loginId, loginPw, key, sessionKey;

	public static RentevoLive shared() { return instance; }

	public void initialize(Activity activity, String gid, String saleCd, String company, int type) {
		Log.d("RentevoLive", "initialize: " + gid + ", " + saleCd + ", " + company + ", " + type);
	}

	/** login() signs the device in under its UUID. */
	public void setVerificationInfo(String phoneNumber, String udid, String _uuid, String phoneModel,
			String osVersion, String language, String carrierName) {
		uuid = _uuid;
	}

	public void setLiveEventListener(RentevoLiveEventListener _listener) { listener = _listener; }

	public void setLoginString(String _loginId, String _loginPw, String _key, String _sessionKey) {
		loginId = _loginId;
		loginPw = _loginPw;
		key = _key;
		sessionKey = _sessionKey;
	}

	public String getLoginId() { return loginId; }

	public String getLoginPw() { return loginPw; }

	public String getSessionKey() { return sessionKey; }

	public boolean isLogined() { return sessionKey != null; }

	public void deleteKeyNSession() {
		key = null;
		sessionKey = null;
	}

	public void login() {
		setLoginString(uuid, null, UUID.randomUUID().toString(), UUID.randomUUID().toString());
		listener.onLogin(loginId, sessionKey);
	}

	public void checkLogin() {
		if (isLogined()) {
			listener.onLogin(loginId, sessionKey);
		} else {
			listener.onLoginFailed("not logged in");
		}
	}

	public void show() { Log.d("RentevoLive", "Live button visible: true"); }

	public void hide() { Log.d("RentevoLive", "Live button visible: false"); }

	public void open() { Log.d("RentevoLive", "Live screen opened"); }
}
