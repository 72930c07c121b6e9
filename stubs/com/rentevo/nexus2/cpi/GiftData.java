// Plain stand-in of the Nexus2 gift offerwall's state.
package com.rentevo.nexus2.cpi;

public class GiftData {
	public static boolean isOfferwallEnabled;
}
