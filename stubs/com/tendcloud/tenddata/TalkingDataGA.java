// Stand-in for TalkingData's game analytics (a service, not rebuilt): it keeps what the app tells it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;

public class TalkingDataGA {
	public static int sPlatformType;
	public static String channelId;
	public static boolean resumed;

	public static void init(Context context, String appId, String channel) {
		channelId = channel;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onResume(Context context) {
		resumed = true;
	}

	public static void onPause(Context context) {
		resumed = false;
	}
}
