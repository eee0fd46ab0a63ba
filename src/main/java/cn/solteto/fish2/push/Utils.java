/*
 * Keeps a static cache of log text and reads the push log saved under log_text in default shared
 * preferences, giving an empty string when none is saved.
 */
package cn.solteto.fish2.push;

import android.content.Context;
import android.preference.PreferenceManager;

public class Utils {
	public static String logStringCache = "";

	// 读取设备上保存的推送日志
	public static String getLogText(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
	}
}
