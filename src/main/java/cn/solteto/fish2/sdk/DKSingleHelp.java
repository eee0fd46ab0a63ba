/*
 * Wraps the DKPlatform SDK for initialization, item purchases and exit, all through static state.
 * initSDK starts the platform and, once its callback reports function code 5001, runs bdgameInit.
 * doBilling opens the pay center with RechargeCallback. That callback turns the JSON status into a
 * toast and a 1 or 0 result, which callbackLua forwards to native code through
 * ZplayJNI.sendMessage on the GL thread. Each initSDK or doBilling call replaces mContext, and the
 * callback shows its toasts on that activity.
 */
package cn.solteto.fish2.sdk;

import android.util.Log;
import android.widget.Toast;

import cn.solteto.fish2.jni.ZplayJNI;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.GamePropsInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class DKSingleHelp {
	/**
	 * Last activity passed to initSDK or doBilling; RechargeCallback shows its toasts here, so it
	 * relies on doBilling having set it.
	 */
	private static Cocos2dxActivity mContext;
	
	static int payCallback =0;
	private static int payStatusCode = 0;
	static int orderPrice = 0;
	static int chargeIsFirst = 0;
	private static String tips = null; 

	/**
	 * Shared by every callback invocation; it is set to 1 only for status 3010 and to 0 for any
	 * other status.
	 */
	private static int result = 0;
	
	public static void initSDK(Cocos2dxActivity activity) {
		mContext= activity;
		IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
			public void onResponse(String response) {
				Log.d("GameMainActivity", response);
				
				try {
					// Parse or key errors are caught below and only logged, and in that case
					// bdgameInit is not called.
					JSONObject resultjson = new JSONObject(response);
					
				   	 //获取本次操作编码
				   	 int function_code = resultjson.getInt("function_code");
				   	 
				   	 //sdk 初始化完成
					 if(function_code == 5001){
					     initAds();
					 }
					 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		DKCMGBData gbdata = new DKCMGBData();
					    
		DKPlatform.getInstance().init(mContext,
				                      true,
				                      DKPlatformSettings.SdkMode.SDK_PAY,
				                      null,
				                      gbdata,
				                      initcompletelistener);
		
	}
	private static void initAds(){
		DKPlatform.getInstance().bdgameInit(mContext, new IDKSDKCallBack() {
			public void onResponse(String response) {
					Log.d("GameMainActivity", "bggameInit success");		
			}
		});
		
	}
	
    public static void doBilling(Cocos2dxActivity activity,final int price, final String orderId, String description, String chargeCode, String chargeID){
    	mContext = activity;
    	// Recorded in a static field; on success, the toast shows the price taken from the SDK's
    	// reply, not this value.
    	orderPrice = price;
		GamePropsInfo propsFirst = new GamePropsInfo(chargeID, String.valueOf(price), description, orderId);
		
		DKCMGBData gbdata = new DKCMGBData(chargeCode);
		// Above 30, and for charge ID 3828, the pay center gets no DKCMGBData. For example, price
		// 35 takes this branch, while price 5 with ID 5922 reaches the last branch and passes
		// chargeCode.
		if(price>30){
			DKPlatform.getInstance().invokePayCenterActivity(activity,
				                                             propsFirst,
				                                             null,
				                                             null,
				                                             null,
				                                             null,
				                                             RechargeCallback);
		}else{
			if(chargeID.equals("3828")) {
				DKPlatform.getInstance().invokePayCenterActivity(activity,
		                propsFirst,
		                null,
		                null,
		                null,
		                null,
		                RechargeCallback);
			} else {
				DKPlatform.getInstance().invokePayCenterActivity(activity,
		                propsFirst,
		                null,
		                null,
		                gbdata,
		                null,
		                RechargeCallback);
			}
		}
		
		
	}
	/* 
	 * 计费支付回调
	 */
	static IDKSDKCallBack RechargeCallback = new IDKSDKCallBack() {
		public void onResponse(String response) {
			try {

				JSONObject resultjson = new JSONObject(response);
				// A missing function_status_code throws and lands in the catch at the end, so no
				// result reaches native code.
				int mStatusCode = resultjson.getInt("function_status_code");

				/**
				 * 计费支付成功
				 */
				if (mStatusCode == 3010) {

					String	mBD_Order_id = null;
					String	mBD_Order_status = null;
					String	mBD_Order_product_id = null;
					String	mBD_Order_price = null;
					String	mBD_Order_pay_channel = null;
					
					//订单号
					if(resultjson.has("bd_order_id"))
						mBD_Order_id = resultjson.getString("bd_order_id");
					//订单状态
					if(resultjson.has("bd_order_status"))
						mBD_Order_status = resultjson.getString("bd_order_status");
					//订单商品id
					if(resultjson.has("bd_order_product_id"))
						mBD_Order_product_id = resultjson.getString("bd_order_product_id");
					//订单价格
					if(resultjson.has("bd_order_price"))
						mBD_Order_price = resultjson.getString("bd_order_price");
					//支付渠道
					if(resultjson.has("bd_order_pay_channel"))
						mBD_Order_pay_channel = resultjson.getString("bd_order_pay_channel");
					
					// A missing or non-integer bd_order_price makes this throw before result is
					// set, and the catch then skips callbackLua.
					int addCurrencyCount = Integer.valueOf(mBD_Order_price) * 10;
							
					Toast.makeText(mContext, "道具购买成功!\n金额:" + mBD_Order_price + "元", Toast.LENGTH_LONG).show();
					
					result = 1;

				} 
				/**
				 * 透传参数不合法
				 */
				else if (mStatusCode == 3015) {	
					Toast.makeText(mContext, "用户透传数据不合法", Toast.LENGTH_LONG).show();
					result = 0;
				} 
				/**
				 * 玩家关闭支付中心
				 */
				else if (mStatusCode == 3014) {	
					Toast.makeText(mContext, "玩家关闭支付中心", Toast.LENGTH_LONG).show();
					result = 0;
				} 
				/**
				 * 购买失败
				 */
				else if (mStatusCode == 3011) {
					Toast.makeText(mContext, "购买失败", Toast.LENGTH_LONG).show();
					result = 0;
				}
				/**
				 * 购买出现异常
				 */
				else if (mStatusCode == 3013) {	
					Toast.makeText(mContext, "购买出现异常", Toast.LENGTH_LONG).show();
					result = 0;
				} 
				/**
				 * 玩家取消支付
				 */
				else if (mStatusCode == 3012) {	
					Toast.makeText(mContext, "玩家取消支付", Toast.LENGTH_LONG).show();
					result = 0;
				} else {
					Toast.makeText(mContext, "未知情况", Toast.LENGTH_LONG).show();
					result = 0;
				}
				// Runs for every status that parsed, so native code hears back unless parsing
				// threw.
				callbackLua(mContext,result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Posts to the UI thread, which then posts to the Cocos2d-x GL thread, so ZplayJNI.sendMessage
	 * runs on the renderer thread regardless of which thread the SDK called back on. Any result
	 * other than 1 is sent as 0.
	 */
	public static void callbackLua(Cocos2dxActivity activity,final int result){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.runOnGLThread(new Runnable(){
						@Override
						public void run() {
							if(result==1){
								ZplayJNI.sendMessage(1);
							}else {
								ZplayJNI.sendMessage(0);
							}
						}
						
					});
				}		
			});
	}
	
	//退出游戏
	public static void exitGame(final Cocos2dxActivity activity){
	      System.out.println("--------duoku exitGame ------------");
			// The app ends only after the SDK's exit callback fires; finish and then killProcess
			// tear down the activity and the whole process.
			DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack(){
				public void onResponse(String response){
					System.out.println("DKSingle-->duoku single exitGame:");
					Toast.makeText(activity, "退出游戏", Toast.LENGTH_LONG).show();
					activity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
	}
	
	/**
	 * 游戏暂停
	 */
	private static void gamePause(final Cocos2dxActivity activity) {
		// Only logs the SDK's reply and changes no game state.
		DKPlatform.getInstance().bdgamePause(activity, new IDKSDKCallBack() {
			public void onResponse(String response) {
					Log.d("GameMainActivity", "bggamePause success");
			}
		});
	}
}
