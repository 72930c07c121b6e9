/*
 * Maps the two outcomes of a RentevoLive login to Unity messages: onRentevoLiveLogin carries the
 * login id and onRentevoLiveLoginFailed the reason, both sent to the object name that
 * CircleUnityPlugin holds.
 */
package com.zadzen.elements;

import com.rentevo.circle.unityplugin.CircleUnityPlugin;
import com.rentevo.nexus2.live.RentevoLiveEventListener;
import com.unity3d.player.UnityPlayer;

/**
 * Hands RentevoLive's login events to Unity, while a listener name is set.
 */
public class UnityRentevoLiveEventListener implements RentevoLiveEventListener {

	@Override
	public void onLogin(String loginId, String sessionKey) {
		// sessionKey stays on the Java side; Unity receives only loginId.
		if (CircleUnityPlugin.shared().unityListener != null)
			UnityPlayer.UnitySendMessage(CircleUnityPlugin.shared().unityListener, "onRentevoLiveLogin", loginId);
	}

	@Override
	public void onLoginFailed(String message) {
		if (CircleUnityPlugin.shared().unityListener != null)
			UnityPlayer.UnitySendMessage(CircleUnityPlugin.shared().unityListener, "onRentevoLiveLoginFailed", message);
	}
}
