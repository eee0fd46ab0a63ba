/*
 * Launches the game's launcher activity under Robolectric and checks what the app hands to the
 * billing, analytics and engine classes, which record each call. Each test queues message codes in
 * the ZplayJNI shadow and idles the main looper so the app's message loop reads them. It then
 * asserts on the latest toast, the recorded purchase and the codes sent back to the game. The
 * shadow's static queues and the DKPlatform singleton keep their values from one test to the next,
 * so reset clears them before each test.
 */
package cn.solteto.fish2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.solteto.fish2.jni.ShadowZplayJNI;
import cn.solteto.fish2.push.Utils;

import com.duoku.platform.single.DKPlatform;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final DKPlatform sdk = DKPlatform.getInstance();

	/**
	 * Sets the unpaid status 3014 again and drops the recorded item, so a purchase made in one
	 * test is not seen by the next.
	 */
	@Before
	public void reset() {
		ShadowZplayJNI.toJava.clear();
		ShadowZplayJNI.fromJava.clear();
		DKPlatform.setPayStatusCode(3014);
		sdk.props = null;
	}

	/** Launches the activity of the manifest's launcher entry, through onCreate, onStart and onResume. */
	private ActivityController<? extends Activity> launch() throws Exception {
		// The activity class comes from the launcher intent, so tests need not name it; without a
		// launcher entry the intent is null and this line throws.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	/** Lets the game send these messages and the loop run for the given time. */
	private void play(long millis, Integer... messages) {
		// New codes go behind any left from earlier calls, and the loop reads one code per tick.
		ShadowZplayJNI.toJava.addAll(List.of(messages));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void appStartInitsAnalyticsWithChannel() {
		// The application is created before the test body runs, so its analytics setup has already
		// happened.
		assertTrue(app instanceof BaseApplication);
		assertEquals(1, TalkingDataGA.sPlatformType);
		assertEquals("baidu", TalkingDataGA.channelId);
	}

	@Test
	public void launcherStartsGameScreen() throws Exception {
		// Both values are stored before launch because the activity reads them while it starts;
		// the ANDROID_ID becomes the TalkingData account id.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("log_text", "push log").commit();
		Activity game = launch().get();

		assertSame(game, fish2.rtnActivity());
		assertNotEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(sdk.adsInited);
		assertEquals("a1b2c3", TDGAAccount.current.accountId);
		assertEquals(TDGAAccount.AccountType.ANONYMOUS, TDGAAccount.current.type);
		assertEquals("push log", Utils.logStringCache);
		// The device id is expected as 32 uppercase hexadecimal digits.
		assertTrue(fish2.getLocalIpAddress().matches("[0-9A-F]{32}"));
	}

	@Test
	public void deviceIdCountsImeiAndSurvivesDeniedPhoneState() throws Exception {
		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId("867530900000001");
		launch();
		String withImei = fish2.getLocalIpAddress();
		// The second launch builds a new activity, so the id is computed again without the IMEI;
		// it must keep its form and still differ from the first id.
		shadowOf(phone).setReadPhoneStatePermission(false);
		launch();
		assertTrue(fish2.getLocalIpAddress().matches("[0-9A-F]{32}"));
		assertNotEquals(withImei, fish2.getLocalIpAddress());
	}

	@Test
	public void messageLoopReadsEveryHundredMillisUntilStop() throws Exception {
		ActivityController<? extends Activity> game = launch();
		// Five codes are queued and the 100 ms tick reads one, leaving four; the next 400 ms read
		// the other four, and none of them may start a purchase, show a toast or finish the
		// activity.
		play(100, 0, -1, 11, 885, 887);
		assertEquals(4, ShadowZplayJNI.toJava.size());
		play(400);
		assertTrue(ShadowZplayJNI.toJava.isEmpty());
		assertNull(sdk.props);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(game.get().isFinishing());

		// After stop, the queued code is still there a full second later, which shows the loop no
		// longer reads.
		game.pause().stop();
		play(1000, 1);
		assertEquals(1, ShadowZplayJNI.toJava.size());
	}

	@Test
	public void buyingAnItemPaysAndTellsTheGame() throws Exception {
		launch();
		DKPlatform.setPayStatusCode(3010);
		// The clock sets the order data: 1797552711000 ms divided by 1000 gives the userData value
		// 1797552711, a time in seconds.
		SystemClock.setCurrentTimeMillis(1_797_552_711_000L);
		play(100, 4);
		assertEquals("5923", sdk.props.propsId);
		assertEquals("10", sdk.props.price);
		assertEquals("110000金币", sdk.props.title);
		assertEquals("1797552711", sdk.props.userData);
		assertEquals("010", sdk.chargeData.chargeCode);
		assertEquals("道具购买成功!\n金额:10元", ShadowToast.getTextOfLatestToast());
		// Code 1 sent back tells the game the purchase was paid.
		assertEquals(List.of(1), ShadowZplayJNI.fromJava);
	}

	@Test
	public void priceAboveThirtyGoesWithoutChargeData() throws Exception {
		launch();
		// The status is still 3014 from reset, so these purchases go unpaid, and only the recorded
		// item and charge data are checked.
		play(100, 6);
		assertEquals("30", sdk.props.price);
		assertEquals("012", sdk.chargeData.chargeCode);
		play(100, 10);
		assertEquals("200", sdk.props.price);
		assertEquals("7243", sdk.props.propsId);
		// The 200 price is passed with null charge data.
		assertNull(sdk.chargeData);
	}

	@Test
	public void otherStatusCodesTellTheGameNotBought() throws Exception {
		launch();
		Map<Integer, String> answers = Map.of(3011, "购买失败", 3012, "玩家取消支付", 3013, "购买出现异常",
				3014, "玩家关闭支付中心", 3015, "用户透传数据不合法", 3016, "未知情况");
		// Map.of gives no fixed order, but each status is set and checked on its own, so the order
		// does not matter; every unpaid answer sends 0 back.
		for (Map.Entry<Integer, String> answer : answers.entrySet()) {
			DKPlatform.setPayStatusCode(answer.getKey());
			play(100, 1);
			assertEquals(answer.getValue(), ShadowToast.getTextOfLatestToast());
		}
		assertEquals(List.of(0, 0, 0, 0, 0, 0), ShadowZplayJNI.fromJava);
	}

	@Test
	public void exitFinishesAndKillsTheProcess() throws Exception {
		Activity game = launch().get();
		play(100, 886);
		assertEquals("退出游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
		// ShadowProcess only records the kill, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void pauseAndResumeTellAnalyticsAndStatistics() throws Exception {
		ActivityController<? extends Activity> game = launch();
		assertTrue(TalkingDataGA.resumed);
		assertTrue(sdk.statisticRunning);
		game.pause();
		assertFalse(TalkingDataGA.resumed);
		assertFalse(sdk.statisticRunning);
		// The resume and pause calls are also logged under this tag, in the order they were made.
		assertEquals(List.of("onResume", "onPause"),
				ShadowLog.getLogsForTag("TalkingDataCocos2dx").stream().map(log -> log.msg).toList());
	}
}
