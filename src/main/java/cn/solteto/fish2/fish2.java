/*
 * Hosts the Cocos2d-x GL view, starts the billing and analytics SDKs in onCreate, and polls native
 * code for requests. Between onStart and onStop, a main-thread Handler asks ZplayJNI.getMessage
 * for a code every 100 ms. Code 886 starts the SDK exit flow, and codes 1 to 10 pick a row of four
 * parallel item tables that is passed to DouKuSingle_SDK.DKsingle_doBilling. onCreate also stores
 * a hashed device ID, which getLocalIpAddress returns.
 */
package cn.solteto.fish2;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import cn.solteto.fish2.jni.ZplayJNI;
import cn.solteto.fish2.push.Utils;
import cn.solteto.fish2.sdk.DouKuSingle_SDK;

import com.duoku.platform.single.DKPlatform;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class fish2 extends Cocos2dxActivity {

	private static Cocos2dxActivity mcontext;
	public static String hostIPAdress=null;

	/**
	 * The native code minus one indexes this table together with iapPrice, iapDesc and gbiapOrder,
	 * so all four tables must keep ten entries in the same order.
	 */
	private static String[] iapOrder={"5920","5921","5922","5923","5924","5925","6949","7241","7242","7243"};
	private Activity context;

	static {
		// Runs when the class is initialized, so the native library is loaded before onCreate
		// runs.
		System.loadLibrary("xlfish2");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mcontext = this;
		context = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DouKuSingle_SDK.setContext(mcontext);
		DouKuSingle_SDK.DKsingle_initializeApp();//初始化SDK

        String mid = TalkingDataGA.getDeviceId(mcontext);
        TDGAAccount account = TDGAAccount.setAccount(mid);
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);

        Utils.logStringCache = Utils.getLogText(getApplicationContext());
		// Stores the MD5-based device ID, not a network address, in the field that
		// getLocalIpAddress returns.
		hostIPAdress = GetDeviceID();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
        // The config is 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // fish2 should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

	public static Object rtnActivity(){
		return mcontext;
	}

    // 每100毫秒轮询一次本地层消息
	private Handler mUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Dropping any queued tick before posting the next one keeps a single 100 ms polling
			// chain, even if onStart posted again.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), 100);
			int res = ZplayJNI.getMessage();
			if (res == 886) {
				DouKuSingle_SDK.DKsingle_exit();
				}
			else if(res>0&&res<=10){
					// Codes 1 to 10 map to index code-1. For example, code 3 bills price 5 with
					// description 50010金币, charge code 009 and charge ID 5922, and uses the
					// current Unix time in seconds as the order ID.
					DouKuSingle_SDK.DKsingle_doBilling(iapPrice[res-1],String.valueOf(System.currentTimeMillis()/1000),iapDesc[res-1],gbiapOrder[res-1],iapOrder[res-1]);
				}
		}
	};

	private int[] iapPrice={ 1, 3, 5, 10, 15, 30, 35, 50, 100, 200};
	private String[] iapDesc={"10000金币", "30005金币", "50010金币", "110000金币", "165050金币", "350000金币", "400000金币", "600000金币", "1150000金币", "2300000金币"};
	private String[] gbiapOrder={"007","008", "009", "010", "011", "012", "000", "000", "000", "000"};

	@Override
	public void onStart() {
		// Posting with zero delay starts the polling chain; onStop removes the pending message, so
		// polling halts while the activity is stopped.
		this.mUpdateHandler.sendMessageDelayed(this.mUpdateHandler
				.obtainMessage(0), 0L);
		super.onStart();
	}

	@Override
	public void onStop() {
		this.mUpdateHandler.removeMessages(0);
		super.onStop();
	}    
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("TalkingDataCocos2dx", "onResume");
		TalkingDataGA.onResume(this);
		DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("TalkingDataCocos2dx", "onPause");
		TalkingDataGA.onPause(this);
		DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
	}

	/**
	 * Concatenates the IMEI, a build-derived digit string, ANDROID_ID, the Wi-Fi MAC and the
	 * Bluetooth MAC, then returns the uppercase hex MD5 of the result, which is 32 characters
	 * long.
	 */
	private String GetDeviceID() 
	{
		String m_szImei="";
		try{
			TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			m_szImei = TelephonyMgr.getDeviceId();
		} catch(SecurityException se){
			se.printStackTrace();
		}finally {
			// A null or empty IMEI, or a SecurityException, leaves this part as an empty string,
			// so the ID still builds from the other parts.
			if (m_szImei == null||"".equals(m_szImei)) {
				m_szImei = "";
			}
		}
		 
		// Two fixed digits are followed by one digit per Build field, equal to that field's length
		// mod 10; a BRAND of google (6 letters) adds the digit 6.
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
		 + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
		 + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
		 + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
		 + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
		 + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
		 + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
		 
		String m_szAndroidID= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		String m_szWLANMAC="";
		try{
			WifiManager wm = (WifiManager)getSystemService(WIFI_SERVICE);
			m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
		} catch(SecurityException se){
			se.printStackTrace();
		}finally{
			if (m_szWLANMAC == null||"".equals(m_szWLANMAC)) {
				m_szWLANMAC = "";
			}
		}
		
		String m_szBTMAC="";
		try{
			BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (m_BluetoothAdapter != null) {
				m_szBTMAC = m_BluetoothAdapter.getAddress();
			}else{
				m_szBTMAC="";
			}
		} catch(SecurityException se){
			se.printStackTrace();
		}finally {
			if (m_szBTMAC == null||"".equals(m_szBTMAC)) {
				m_szBTMAC = "";
			}
		}
		
		String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID+ m_szWLANMAC + m_szBTMAC;
		MessageDigest m=null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(m_szLongID.getBytes(),0,m_szLongID.length());
		byte p_md5Data[] = m.digest();
		String m_szUniqueID = new String();
		for (int i=0;i<p_md5Data.length;i++) {
			// Masking gives a value from 0 to 255, and values up to 15 get a leading zero, so byte
			// 0x0A becomes 0a and every byte yields exactly two digits.
			int b = (0xFF & p_md5Data[i]);
			if (b <= 0xF){
				m_szUniqueID+="0";
			}
			m_szUniqueID+=Integer.toHexString(b);
		}
		m_szUniqueID = m_szUniqueID.toUpperCase();
		return m_szUniqueID;
	}
	
	
	public static String getLocalIpAddress()
	{
		return hostIPAdress; 
	}

}
