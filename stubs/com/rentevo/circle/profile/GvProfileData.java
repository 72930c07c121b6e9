// Small working replacement of the Circle SDK's profile, read from the manifest's <meta-data>.
package com.rentevo.circle.profile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class GvProfileData {
	private static Bundle profile;

	public static void initialize(Context context) {
		try {
			profile = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getCpiAppKey() { return profile.getString("circle_cpi_app_key"); }

	public static String getGid() { return profile.getString("circle_gid"); }

	public static String getSale_cd() { return profile.getString("circle_sale_cd"); }

	public static String getCompany() { return profile.getString("circle_company"); }
}
