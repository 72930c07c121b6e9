// Small working replacement of the Circle SDK's manager; banners and logo are placeholders.
package com.rentevo.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentevo.circle.profile.GvProfileData;
import com.rentevo.circle.utils.GvUtils;

public class CircleManager {
	private static final long LOGO_MILLIS = 2000;
	private static final CircleManager instance = new CircleManager();
	private Activity activity;
	private CircleListener listener;
	private FrameLayout circleView;
	private boolean paused;

	public static CircleManager shared() { return instance; }

	/** The game starts after the activity's onStart(). */
	public void initialize(Activity _activity, final CircleListener _listener) {
		activity = _activity;
		listener = _listener;
		circleView = null;
		paused = false;
		GvProfileData.initialize(_activity);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				_listener.onCircleGameStart();
			}
		});
	}

	public Activity getCurrentActivity() { return activity; }

	public void addCircleViewToContentView() {
		if (circleView == null) {
			circleView = new FrameLayout(activity);
			activity.addContentView(circleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void showCircleNewsBanner(final String id) {
		if (circleView.findViewWithTag(id) != null) {
			return;
		}
		TextView banner = placeholder(id, Color.rgb(0x1e, 0x5a, 0xa0));
		banner.setTag(id);
		banner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onCircleNewsClickEvent(id);
			}
		});
		circleView.addView(banner);
	}

	public void hideCircleNewsBanner(String id) { circleView.removeView(circleView.findViewWithTag(id)); }

	public void hideAllCircleNewsBanner() {
		for (int i = circleView.getChildCount() - 1; i >= 0; i--) {
			if (circleView.getChildAt(i).getTag() != null) {
				circleView.removeViewAt(i);
			}
		}
	}

	public boolean isCircleNewsBannerVisible(String id) { return circleView != null && circleView.findViewWithTag(id) != null; }

	public void showRentevoLogo() {
		final FrameLayout view = circleView;
		final CircleListener logoListener = listener;
		final TextView logo = placeholder("Rentevo", Color.rgb(0xc0, 0x20, 0x30));
		view.addView(logo);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				view.removeView(logo);
				logoListener.onCircleLogoEnd();
			}
		}, LOGO_MILLIS);
	}

	public void pause() { paused = true; }

	public void resume() {
		if (paused) {
			paused = false;
			listener.onCircleGameResume();
		}
	}

	public void stop() { GvUtils.log("CircleManager stop"); }

	public void activityResult(int requestCode, int resultCode, Intent data) { GvUtils.log("CircleManager activityResult"); }

	/** Plain stand-in of the sign-in and terms service. */
	public void requestRentevoAuthAndTerms() { GvUtils.log("CircleManager requestRentevoAuthAndTerms"); }

	public void destroy() {
		if (circleView != null) {
			((ViewGroup) circleView.getParent()).removeView(circleView);
		}
		circleView = null;
		activity = null;
		listener = null;
	}

	public void killProcess() { Process.killProcess(Process.myPid()); }

	private TextView placeholder(String text, int color) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
