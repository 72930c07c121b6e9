/*
 * Turns each code that CircleUnityPlugin sends into one call on RentevoGift, RentevoLive or
 * CircleManager, run on the thread whose Looper this handler was built on. Only msg.what is read,
 * plus msg.arg1 for a single news banner; a code with no case is dropped without effect.
 */
package com.zadzen.elements;

import android.os.Handler;
import android.os.Message;

import com.rentevo.circle.CircleManager;
import com.rentevo.circle.unityplugin.CircleUnityPlugin;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.live.RentevoLive;

/**
 * Carries out CircleUnityPlugin's messages on the UI thread, where UnityActivity makes it.
 */
public class CircleUnityHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CircleUnityPlugin.MSG_CPI:
			// Nothing comes back here; in the tests the gift or its failure reaches Unity later,
			// through the gift listener.
			RentevoGift.requestGift();
			break;
		case CircleUnityPlugin.MSG_CPI_VISIBLE:
			RentevoGift.showOfferButton();
			break;
		case CircleUnityPlugin.MSG_CPI_INVISIBLE:
			RentevoGift.hideOfferButton();
			break;
		case CircleUnityPlugin.MSG_CPI_SCREEN:
			RentevoGift.showOfferwall();
			break;
		case CircleUnityPlugin.MSG_GVL:
			// Likewise the login outcome reaches Unity through UnityRentevoLiveEventListener, not
			// through this handler.
			RentevoLive.shared().login();
			break;
		case CircleUnityPlugin.MSG_GVL_VISIBLE:
			RentevoLive.shared().show();
			break;
		case CircleUnityPlugin.MSG_GVL_INVISIBLE:
			RentevoLive.shared().hide();
			break;
		case CircleUnityPlugin.MSG_GVL_OPEN:
			RentevoLive.shared().open();
			break;
		// Banner n is Circle's "FULL_n", as the back key knows it.
		case CircleUnityPlugin.MSG_NEWS_VISIBLE:
			CircleManager.shared().showCircleNewsBanner("FULL_" + msg.arg1);
			break;
		case CircleUnityPlugin.MSG_NEWS_INVISIBLE:
			CircleManager.shared().hideCircleNewsBanner("FULL_" + msg.arg1);
			break;
		case CircleUnityPlugin.MSG_NEWS_ALL_INVISIBLE:
			CircleManager.shared().hideAllCircleNewsBanner();
			break;
		case CircleUnityPlugin.MSG_RENTEVO_LOGO:
			CircleManager.shared().showRentevoLogo();
			break;
		}
	}
}
