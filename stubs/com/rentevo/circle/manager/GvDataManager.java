// Small working replacement of the Circle SDK's data manager: push consent.
package com.rentevo.circle.manager;

import android.content.Context;

public class GvDataManager {
	private static final GvDataManager instance = new GvDataManager();

	public static GvDataManager shared() { return instance; }

	public boolean isUserAcceptC2dm(Context context) {
		return context.getSharedPreferences("circle", Context.MODE_PRIVATE).getBoolean("user_accept_c2dm", false);
	}

	public void setUserAcceptC2dm(Context context, boolean accept) {
		context.getSharedPreferences("circle", Context.MODE_PRIVATE).edit().putBoolean("user_accept_c2dm", accept).commit();
	}
}
