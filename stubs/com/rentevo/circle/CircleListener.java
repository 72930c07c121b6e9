// Small working replacement of the Circle SDK: its callbacks.
package com.rentevo.circle;

public interface CircleListener {
	void onCircleGameStart();

	void onCircleGameResume();

	void onCircleNewsClickEvent(String addressid);

	void onCircleLogoEnd();
}
