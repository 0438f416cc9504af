/*
 * Sends the push SDK's broadcast into the app and checks where each payload type leads: waybill
 * detail, an order's matched cars, car detail or upgrade. When the app's task is not running, the
 * push opens the start screen instead, is kept in preferences and is replayed once the main screen
 * loads. running() sets what the activity manager reports, broadcast() clears earlier started
 * activities, delivers the broadcast and idles the main looper, and push() wraps a type and an id
 * into the payload. Each push routed while running is expected to leave push_flag at 0.
 */
package com.ixvonix.goodsowner.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.LogoActivity;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.UpgradeActivity;
import com.ixvonix.goodsowner.activity.carmanage.CarDetailInfoActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanFindCarListActivity;
import com.ixvonix.goodsowner.activity.yundan.YundanXiangQingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import xtom.frame.util.XtomSharedPreferencesUtil;

/** Push broadcasts as the SDK delivers them, routed to their screens or kept for after a start. */
public class PushTest extends AppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** What getRunningTasks reports: the app's task (top and base in the package) or none. */
	private void running(boolean running) {
		// An empty list makes the app look not running. Otherwise one task has the main screen on
		// top and the start screen as its base.
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		if (running) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = new ComponentName(app, MainActivity.class);
			task.baseActivity = new ComponentName(app, LogoActivity.class);
			tasks.add(task);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
	}

	/** Sends the SDK's broadcast through the manifest's receiver; returns the activity it started. */
	private Intent broadcast(Intent intent) {
		// Drains activities started earlier, so the one returned is the one this broadcast
		// started. The loop's condition does all the work.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		// The SDK's action and the app's package address the manifest's receiver. Idling the main
		// looper then runs the receiver.
		app.sendBroadcast(intent.setAction("com.igexin.sdk.action.PUSH").setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private Intent push(String type, String id) {
		String json = "{\"type\":\"" + type + "\",\"id\":\"" + id + "\"}";
		// The payload travels as the bytes of a JSON object, for example {"type":"9","id":"303"},
		// along with a task id and a message id.
		return broadcast(new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes())
				.putExtra("taskid", "t1").putExtra("messageid", "m1"));
	}

	private String pref(String key) {
		return XtomSharedPreferencesUtil.get(app, key);
	}

	private void assertOpens(Class<?> screen, String key, String id, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getStringExtra(key));
		// A push routed while running leaves no push kept for later.
		assertEquals("0", pref("push_flag"));
	}

	@Test
	public void waybillTypesOpenWaybillDetail() {
		startApp();
		running(true);
		// System.out is captured to find the receipt line printed for each push, and restored in
		// finally so later tests print normally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			// Types 3, 9 and 15 all open waybill detail. The id is "30" plus the type, so type 9
			// carries waybill 309.
			for (String type : new String[] { "3", "9", "15" }) {
				assertOpens(YundanXiangQingActivity.class, "ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", "30" + type,
						push(type, "30" + type));
			}
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("第三方回执接口调用成功"));
	}

	@Test
	public void matchedCarTypesOpenOrdersCars() {
		startLoggedIn();
		running(true);
		Intent started = null;
		// Types 13 and 14 both open the matched-cars list for the order id they carry.
		for (String[] push : new String[][] { { "13", "201" }, { "14", "202" } }) {
			started = push(push[0], push[1]);
			assertOpens(HuodanFindCarListActivity.class, "ACTIVITY_INTENT_ARG_KEY_HUODAN_ID", push[1], started);
		}
		// order 202, never opened from the orders tab, is fetched: its total and its fixed price show
		assertEquals("[返回, 筛选, 沪A10606, 17.5米 保温车, 已抢单, 沪A10909, 7.6米 保温车, 已抢单, 剩余货量：10.0吨, 总货量：10吨, 成交(0)]",
				texts(launch(HuodanFindCarListActivity.class, started).getWindow().getDecorView()).toString());
	}

	@Test
	public void type16OpensCarDetail() {
		startApp();
		running(true);
		assertOpens(CarDetailInfoActivity.class, "carId", "7", push("16", "7"));
	}

	@Test
	public void type8OpensUpgradeOnlyForNewerVersion() {
		startApp();
		running(true);
		// Version 1.1.0 opens the upgrade screen with tag 1. Version 1.0.0 starts nothing and
		// keeps nothing.
		assertOpens(UpgradeActivity.class, "tag", "1", push("8", "1.1.0"));
		assertNull(push("8", "1.0.0"));
		assertEquals("0", pref("push_flag"));
	}

	@Test
	public void notRunningKeepsPushAndReplaysAfterLogin() {
		MainActivity main = startLoggedIn();
		running(false);
		// With no task running, the push opens the start screen, keeps the raw payload in
		// push_msg, sets push_flag to 1 and finishes the main screen.
		Intent logoIntent = push("9", "303");
		assertEquals(LogoActivity.class.getName(), logoIntent.getComponent().getClassName());
		assertEquals("1", pref("push_flag"));
		assertEquals("{\"type\":\"9\",\"id\":\"303\"}", pref("push_msg"));
		assertTrue(main.isFinishing());

		running(true);
		// The start screen is built from the pushed intent. Once the main screen it opens has its
		// summary answer, it replays the kept push and resets the flag.
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, logoIntent).setup().get();
		settle();
		next(logo); // MainActivity: the summary answers, then the kept push is replayed
		Intent started = shadowOf(app).getNextStartedActivity();
		assertOpens(YundanXiangQingActivity.class, "ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", "303", started);
		// no waybill row was tapped: the call button dials the pushed waybill's driver
		YundanXiangQingActivity detail = launch(YundanXiangQingActivity.class, started);
		detail.findViewById(R.id.imageButton_call_the_chezhu).performClick();
		assertEquals("tel:13900000011", shadowOf(detail).getNextStartedActivity().getDataString());
	}

	@Test
	public void clientIdBindsSavedUid() {
		startLoggedIn();
		// The client-id broadcast binds the SDK alias to the uid saved at login.
		broadcast(new Intent().putExtra("action", 10002).putExtra("clientid", "cid1"));
		assertEquals("1", pref("uid"));
		assertEquals("1", PushManager.getInstance().getAlias());
	}
}
