// Small working replacement of the Circle SDK's utilities: log, device info and local push.
package com.rentevo.circle.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class GvUtils {
	private static boolean debugLogEnable;

	public static void setDebugLogEnable(boolean enable) { debugLogEnable = enable; }

	public static void log(String message) {
		if (debugLogEnable) {
			Log.d("Circle", message);
		}
	}

	public static String getPhoneNumber(Context context) { return telephony(context).getLine1Number(); }

	public static String getCarrierName(Context context) { return telephony(context).getNetworkOperatorName(); }

	public static String getUDID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getUUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("circle", Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	public static String getMacAddress(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}

	public static String getPhoneModel() { return Build.MODEL; }

	public static String getOsVersion() { return Build.VERSION.RELEASE; }

	public static void setLocalPushNotification(Context context, int id, String title, String sender,
			String message, String callbackURL, int seconds) {
		Intent intent = new Intent(context, LocalPushReceiver.class).putExtra("id", id).putExtra("title", title)
				.putExtra("sender", sender).putExtra("message", message).putExtra("url", callbackURL);
		alarms(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pushIntent(context, id, intent));
	}

	public static void cancelLocalPushNotification(Context context, int id) {
		alarms(context).cancel(pushIntent(context, id, new Intent(context, LocalPushReceiver.class)));
		notifications(context).cancel(id);
	}

	private static PendingIntent pushIntent(Context context, int id, Intent intent) {
		return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private static AlarmManager alarms(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static NotificationManager notifications(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Shows the notification when the alarm goes off. */
	public static class LocalPushReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int id = intent.getIntExtra("id", 0);
			Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("url")));
			notifications(context).notify(id, new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(intent.getStringExtra("title"))
					.setSubText(intent.getStringExtra("sender"))
					.setContentText(intent.getStringExtra("message"))
					.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
					.setAutoCancel(true)
					.build());
		}
	}
}
