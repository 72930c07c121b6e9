/*
 * Hosts the Unity player inside an Android activity and ties it to CircleManager, RentevoGift and
 * RentevoLive. CircleManager is set up in onCreate with this activity as its listener. The
 * UnityPlayer is built only when CircleManager calls onCircleGameStart, so every lifecycle, key
 * and focus forward checks for a null player first. Gift results and the back key reach Unity
 * through UnitySendMessage, aimed at the listener name kept in CircleUnityPlugin. An onStart that
 * arrives before the player exists is remembered and replayed to NPUnityPlayerActivityUtility once
 * setup ends.
 */
package com.rentevo.elements;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rentevo.circle.CircleListener;
import com.rentevo.circle.CircleManager;
import com.rentevo.circle.profile.GvProfileData;
import com.rentevo.circle.unityplugin.CircleUnityPlugin;
import com.rentevo.circle.utils.GvUtils;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.cpi.RentevoGiftListener;
import com.rentevo.nexus2.live.RentevoLive;
import com.neatplug.u3d.plugins.common.NPUnityPlayerActivityUtility;
import com.unity3d.player.UnityPlayer;
import com.zadzen.elements.CircleUnityHandler;
import com.zadzen.elements.UnityRentevoLiveEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/*
This class inherited from Activity class.

The UnityPlayer instance is created in onCircleGameStart().
*/

public class UnityActivity extends Activity implements CircleListener, RentevoGiftListener
{

	/**
	 * Null until onCircleGameStart builds it.
	 */
	protected UnityPlayer mUnityPlayer;
	private View menuOverlay;
	/**
	 * Passed to the plugin singleton in onCircleGameStart; the plugin's show, hide and request
	 * calls post their messages to it.
	 */
	private Handler customHandler = new CircleUnityHandler();
	/**
	 * True only while an onStart has been seen but the player is not built yet.
	 */
	private boolean isOnStartCalled = false;

	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Runs before super.onCreate and before any content is set, as window features must be
		// requested first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		GvUtils.setDebugLogEnable(true);

		//Be sure to initialize CircleManager in onCreate() callback.
		CircleManager.shared().initialize(this, this);		
	}

  @Override protected void onDestroy ()
  {
  	// Circle is torn down first, then the player quits, then the framework's onDestroy runs.
  	CircleManager.shared().destroy();
  	
    if (mUnityPlayer != null) {
    	mUnityPlayer.quit();
    	NPUnityPlayerActivityUtility.onDestroy();
    }
    super.onDestroy();
    
    // Comes last, after super.onDestroy has returned.
    CircleManager.shared().killProcess();
  }

  // Pause Unity
  @Override protected void onPause()
  {
    super.onPause();
  	// Circle is paused even when no player exists yet.
  	CircleManager.shared().pause();
    if (mUnityPlayer != null) {
    	mUnityPlayer.pause();
    }
  }

  // Resume Unity
  @Override protected void onResume()
  {
    super.onResume();
  	CircleManager.shared().resume();
    if (mUnityPlayer != null) {
    	// The utility gets the current intent before the player resumes.
    	NPUnityPlayerActivityUtility.onResume(this.getIntent());
    	mUnityPlayer.resume();
    }
  }

  @Override protected void onStart() {
  	super.onStart();
  	if (mUnityPlayer != null) {
  		NPUnityPlayerActivityUtility.onStart();
  	}
    else if(!isOnStartCalled) {
      	isOnStartCalled = true;
    }
  }

  @Override protected void onStop() {
  	super.onStop();
  	CircleManager.shared().stop();
  	if (mUnityPlayer != null) {
  		NPUnityPlayerActivityUtility.onStop();
  	}
  }

  @Override public void onNewIntent(Intent intent) {
  	super.onNewIntent(intent);
  	if (mUnityPlayer != null) {
  		NPUnityPlayerActivityUtility.onNewIntent(intent);
  	}
  }
  
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  	super.onActivityResult(requestCode, resultCode, data);
  	
  	CircleManager.shared().activityResult(requestCode, resultCode, data);
  	
  	if (mUnityPlayer != null) {
  		NPUnityPlayerActivityUtility.onActivityResult(requestCode, resultCode, data);
  	}
  }
  
  @Override public void onConfigurationChanged(Configuration newConfig) {
  	super.onConfigurationChanged(newConfig);
  	if (mUnityPlayer != null) {
  		mUnityPlayer.configurationChanged(newConfig);
  	}
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
  	super.onWindowFocusChanged(hasFocus);
  	if (mUnityPlayer != null) {
  		mUnityPlayer.windowFocusChanged(hasFocus);
  	}
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
  	// Only ACTION_MULTIPLE events go straight to the player; all other events take the normal
  	// path, which reaches onKeyDown.
  	if(event.getAction() == KeyEvent.ACTION_MULTIPLE && mUnityPlayer != null)
  		return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
  	return super.dispatchKeyEvent(event);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event)
  {
  	// Fetched on every key press, though only the two volume cases use it.
  	AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

  	switch(keyCode)
  	{
  	case KeyEvent.KEYCODE_VOLUME_DOWN:
  	{		//Press Volume Down to lower volume.
  		// FLAG_SHOW_UI brings up the system volume panel; returning true marks the key as
  		// consumed.
  		am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
  	}
  	return true;

  	case KeyEvent.KEYCODE_VOLUME_UP:
  	{ 		//Press Volume Up to raise volume.
  		am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
  	}
  	return true;

  	// Banner FULL_1 is checked before FULL_2, so one press hides at most one banner. Only when
  	// neither banner is visible and a listener name is set does Unity get the keyCode, which here
  	// is always KEYCODE_BACK, as a string.
  	case KeyEvent.KEYCODE_BACK:
  	{
  		//Press KEYCODE_BACK to hide CircleNewsBanner, otherwise forward it to Unity.
  				
			if(CircleManager.shared().isCircleNewsBannerVisible("FULL_1"))
			{
				CircleManager.shared().hideCircleNewsBanner("FULL_1");
			}
			else if(CircleManager.shared().isCircleNewsBannerVisible("FULL_2"))
			{
				CircleManager.shared().hideCircleNewsBanner("FULL_2");
			}
			else if(CircleUnityPlugin.shared().unityListener != null)
			{
				UnityPlayer.UnitySendMessage(CircleUnityPlugin.shared().unityListener, "onBackPressed", Integer.toString(keyCode));
			}
  	}
  	// Reports the key as not consumed, even when a banner was just hidden.
  	return false;

  	default:
  		return super.onKeyDown(keyCode, event);
  	}
  }

  @Override
  public void onBackPressed()
  {
  	// The framework's back handling runs only when the utility returns true.
  	if(NPUnityPlayerActivityUtility.onBackPressed())
  		super.onBackPressed();
  }

	@Override
	public void onGetGift(JSONObject giftJson)
	{
		// A null gift is dropped without any callback to Unity.
		if (giftJson != null) {
			try {
				// toString(5) indents the log output by five spaces per level and can throw the
				// caught JSONException; Unity gets the compact toString form.
				GvUtils.log("| onGetGift: "+ giftJson.toString(5));
				if(CircleUnityPlugin.shared().unityListener != null)
					UnityPlayer.UnitySendMessage(CircleUnityPlugin.shared().unityListener, "onGetGift", giftJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onGetGiftFailed(String msg) 
	{
		// The failure text is passed on unchanged.
		if(CircleUnityPlugin.shared().unityListener != null)
			UnityPlayer.UnitySendMessage(CircleUnityPlugin.shared().unityListener, "onGetGiftFailed", msg);
	}

  @Override
	public void onCircleGameResume() 
  {
  		//Unity Sound Resume
  		RentevoGift.startSession();
  		// The resume notice is sent only when the player exists and a listener is set.
  		// RentevoGift.startSession() runs either way.
  		if(mUnityPlayer != null) {
  			if(CircleUnityPlugin.shared().unityListener != null)
  				UnityPlayer.UnitySendMessage(CircleUnityPlugin.shared().unityListener, "onGameResume", "Do Sound Resume!!");
  		}
	}
  
  @Override
  public void onCircleGameStart()
  {
  	// The player and overlay are built only on the first call; everything after this block, from
  	// the Circle view through the Gift and Live setup, runs again on every call.
  	if (mUnityPlayer == null) {
  		getWindow().takeSurface(null);
  		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
  		// The window format and theme are set before the UnityPlayer is made, so the player starts
  		// on a 16-bit RGB_565 surface.
  		getWindow().setFormat(PixelFormat.RGB_565);

  		mUnityPlayer = new UnityPlayer(this);
  		// When the player settings lack hide_status_bar, it defaults to true, so the window goes
  		// fullscreen.
  		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
  			getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
  					WindowManager.LayoutParams.FLAG_FULLSCREEN);

  		// When gles_mode is missing, it defaults to 1 and is passed to init.
  		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
  		mUnityPlayer.init(glesMode, false);

  		View view = mUnityPlayer.getView();
  		setContentView(view);
  		view.requestFocus();
  		
  		// From here on the plugin's message-posting methods have a handler to use.
  		CircleUnityPlugin.shared().setHandler(customHandler);

  		//Add Rentevo menu
  		menuOverlay = getLayoutInflater().inflate(R.layout.activity_sample, null, true);
  		
  		// As ARGB, 0xff0000 has an alpha byte of 0x00, so the overlay background is fully
  		// transparent and the Unity view stays visible beneath it.
  		menuOverlay.setBackgroundColor(0xff0000);
  		// Added on top of the player view, filling the whole window.
  		addContentView(menuOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  		
  	}

  	CircleManager.shared().addCircleViewToContentView();

  	//Initialize RentevoGift
  	RentevoGift.connect(	this, GvProfileData.getCpiAppKey(), GvProfileData.getGid(), GvProfileData.getSale_cd(), GvProfileData.getCompany());
  	// Gift results come back to onGetGift and onGetGiftFailed in this activity.
  	RentevoGift.setGiftListener(this);
  	RentevoGift.setConfirmType(1);

  	//initialize RentevoLive
  	RentevoLive.shared().initialize(this, GvProfileData.getGid(), GvProfileData.getSale_cd(), GvProfileData.getCompany(), 1);
  	// Device details for verification come from the same GvUtils helpers the plugin exposes to
  	// Unity.
  	RentevoLive.shared().setVerificationInfo(GvUtils.getPhoneNumber(this), GvUtils.getUDID(this), GvUtils.getUUID(this), GvUtils.getPhoneModel(), GvUtils.getOsVersion(), GvUtils.getLanguage(this), GvUtils.getCarrierName(this));
  	RentevoLive.shared().setLiveEventListener(new UnityRentevoLiveEventListener());
  	
  	// Delivers the onStart that was skipped while the player was null, then clears the flag so it
  	// is not delivered twice.
  	if(isOnStartCalled) {
  		isOnStartCalled = false;
  		NPUnityPlayerActivityUtility.onStart();
    }
  }

  @Override
  public void onCircleNewsClickEvent(String addressid) //Notification only if NewsBanner clicked 
  {
  }

  @Override
  public void onCircleLogoEnd() //End Rentevo logo
  {
  }
}
