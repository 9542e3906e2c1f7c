/*
 * Keeps the app and SDK versions as process-wide static state and checks whether one fixed package
 * is installed.
 */
package app.exec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.bridge.Logger2;
import app.elneria.SdkUtil;

public class SdkManager {

	/**
	 * Stays null until init is called.
	 */
	public static Version appVersion;
	/**
	 * Reads as 0.0.0 until setSdkVersion replaces it.
	 */
	public static Version sdkVersion = new Version("0.0.0");

	public static void init(Context context) {
		// A version name that Version cannot parse still gives an object, with zero fields for the
		// parts that failed.
		appVersion = new Version(SdkUtil.getAppVersionName(context));

		Logger2.debug("SdkManager", "APP Version: " + SdkManager.appVersion);
		Logger2.debug("SdkManager", "SDK Version: " + SdkManager.sdkVersion);
	}

	public static void setSdkVersion(String sdkVersion) {
		SdkManager.sdkVersion = new Version(sdkVersion);
	}

	/**
	 * SampleApp가 설치되어 있는지 체크한다
	 */
	public static boolean isSampleAppInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;

		try {
			// A package that is not installed throws NameNotFoundException, which is turned into
			// false rather than passed on.
			PackageInfo info = pm.getPackageInfo("com.example.platform.sample", PackageManager.GET_ACTIVITIES);
			if (info != null) {
				app_installed = true;
			} else {
				app_installed = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}

		return app_installed;
	}
}
