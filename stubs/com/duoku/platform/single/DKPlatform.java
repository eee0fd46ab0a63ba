// Stand-in for the Duoku single-game SDK (billing and ads, not rebuilt): it answers through the callbacks
// at once. There is no pay center here, so a purchase is answered unpaid (3014, the pay center closed);
// only a test sets another status code.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;

import java.util.Map;

import org.json.JSONObject;

public class DKPlatform {
	private static final DKPlatform instance = new DKPlatform();
	private static int payStatusCode = 3014;

	public boolean adsInited, statisticRunning;
	public GamePropsInfo props;
	public DKCMGBData chargeData;

	public static DKPlatform getInstance() {
		return instance;
	}

	public static void setPayStatusCode(int code) {
		payStatusCode = code;
	}

	public void init(Context context, boolean landscape, DKPlatformSettings.SdkMode mode, DKCMMMData mmData, DKCMGBData gbData, IDKSDKCallBack callback) {
		callback.onResponse(new JSONObject(Map.of("function_code", 5001)).toString());
	}

	public void bdgameInit(Context context, IDKSDKCallBack callback) {
		adsInited = true;
		callback.onResponse("{}");
	}

	public void invokePayCenterActivity(Context context, GamePropsInfo props, Object secondProps, DKCMMMData mmData, DKCMGBData gbData, Object extra, IDKSDKCallBack callback) {
		this.props = props;
		chargeData = gbData;
		Map<String, Object> answer = payStatusCode != 3010 ? Map.of("function_status_code", payStatusCode)
				: Map.of("function_status_code", payStatusCode, "bd_order_id", props.userData,
						"bd_order_product_id", props.propsId, "bd_order_price", props.price);
		callback.onResponse(new JSONObject(answer).toString());
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		callback.onResponse("{}");
	}

	public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
		callback.onResponse("{}");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		statisticRunning = true;
	}

	public void pauseBaiduMobileStatistic(Context context) {
		statisticRunning = false;
	}
}
