// Plain stand-in of the Nexus2 gift offerwall's answers.
package com.rentevo.nexus2.cpi;

import org.json.JSONObject;

public interface RentevoGiftListener {
	void onGetGift(JSONObject giftJson);

	void onGetGiftFailed(String msg);
}
