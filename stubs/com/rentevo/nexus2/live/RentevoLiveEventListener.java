// Plain stand-in of the Nexus2 login service's events.
package com.rentevo.nexus2.live;

public interface RentevoLiveEventListener {
	void onLogin(String loginId, String sessionKey);

	void onLoginFailed(String message);
}
