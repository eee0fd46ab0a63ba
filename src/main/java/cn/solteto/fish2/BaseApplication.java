/*
 * Initializes TalkingData game analytics when the app starts, using platform type 1 and the
 * channel name from string resources.
 */
package cn.solteto.fish2;

import android.app.Application;

import com.tendcloud.tenddata.TalkingDataGA;
import com.xltx.hhjjby.baidu.R;

public class BaseApplication extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 设置收集日志的平台类型。
		TalkingDataGA.sPlatformType = 1;
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", getString(R.string.m_channel));
	}
	
}
