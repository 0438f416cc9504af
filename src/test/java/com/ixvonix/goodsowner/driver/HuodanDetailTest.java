/*
 * Checks the driver-side order detail against the stub server. open() logs in as driver 11 through
 * stored preferences, starts the app, then builds the detail screen for one order and car 50,
 * keeping its controller. The quote and grab flows share offerThenCancel, which fills the form,
 * submits it, checks the stored quote and cancels it. The status test edits the server's quotes
 * directly and uses the controller's pause and resume to make the screen reload, so the screen
 * text follows the server state for each bjzt value.
 */
package com.ixvonix.goodsowner.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.HuoZhuInfoActivity;
import com.ixvonix.goodsowner.activity.zhaohuodan.HuodanDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import stubserver.State;
import xtom.frame.util.XtomSharedPreferencesUtil;

/** The driver-side order detail (seed driver 11, car 50): quote order 401, priced order 402, shipper 1's page. */
public class HuodanDetailTest extends AppTestBase {
	private ActivityController<HuodanDetailActivity> controller;

	/** The app started with driver 11's login, then the detail of this order for car 50. */
	private HuodanDetailActivity open(String hdid) {
		// The saved login is written before startApp(), which is expected to log in with these
		// values.
		XtomSharedPreferencesUtil.save(RuntimeEnvironment.getApplication(), "username", "13900000011");
		XtomSharedPreferencesUtil.save(RuntimeEnvironment.getApplication(), "password", PASSWORD);
		startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuodanDetailActivity.class)
				.putExtra("ACTIVITY_INTENT_ARG_KEY_HUODAN_ID", hdid).putExtra("ACTIVITY_INTENT_ARG_KEY_CARID", "50");
		// The controller is kept so that statusAndBottomButton can pause and resume this same
		// activity.
		controller = Robolectric.buildActivity(HuodanDetailActivity.class, intent).setup();
		settle();
		return controller.get();
	}

	private static List<String> shown(android.app.Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static JsonArray quotes(String hdid) {
		return State.find(server.state().hd(), "hdid", hdid).getAsJsonArray("quotes");
	}

	private static String row(ListView list, int position) {
		// Joins a row's texts with spaces. Empty texts stay in, so an empty field shows as two
		// spaces, as in the unloading row.
		return String.join(" ", texts(list.getAdapter().getView(position, null, list)));
	}

	@Test
	public void detailShown() {
		HuodanDetailActivity a = open("401");
		assertTrue(shown(a).containsAll(Arrays.asList("未报价", "需冷冻车，全程-18度", "0¥--20吨", "张三", "实名认证",
				"冻猪肉 20吨 冷冻", "上海市徐汇区-南京市玄武区", "装货时间 2025-07-01 08:00", "车主报价 现付", "-18至-15",
				"可以拼车", "报价")));
		ListView places = (ListView) a.findViewById(R.id.listView_zhuanghuodi);
		assertEquals(2, places.getAdapter().getCount());
		assertEquals("装货地 上海市徐汇区漕溪路100号冷库 2025-07-01 08:00 20 张三 13800000001", row(places, 0));
		assertEquals("卸货地 南京市玄武区中山路8号  20 周经理 13700000008", row(places, 1));
	}

	/** Opens the form with the bottom button, picks a delivery time, sends it, then cancels. */
	private void offerThenCancel(String hdid, String action, String submit, String waiting, String cancel, String none,
			String offer) {
		HuodanDetailActivity a = open(hdid);
		click(a.getWindow().getDecorView(), action);
		// The quote and grab forms have separate delivery-time fields. Only the quote form takes a
		// price and a weight.
		int timeField = "报价".equals(action) ? R.id.editText_chezhu_baojia_songdashijian : R.id.editText_chezhu_qiangdan_songdashijian;
		if ("报价".equals(action)) {
			((EditText) a.findViewById(R.id.editText_chezhu_baojia_yunjia)).setText("2800");
			((EditText) a.findViewById(R.id.editText_chezhu_baojia_chengyunliang)).setText("15");
		}
		a.findViewById(timeField).performClick();
		// Confirming the picker unchanged fills the field. Only the field's date-and-minute shape
		// is checked, because the value depends on the clock.
		click(dialog().getWindow().getDecorView(), "确定");
		String time = ((EditText) a.findViewById(timeField)).getText().toString();
		assertTrue(time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
		click(a.getWindow().getDecorView(), submit);
		assertTrue(shown(a).containsAll(Arrays.asList(waiting, cancel, offer, time + "送达")));
		// The order must have had no quotes before, since the first entry is taken to be this
		// driver's: car 50, user 11, bjzt 1 and the chosen time.
		JsonObject quote = quotes(hdid).get(0).getAsJsonObject();
		assertEquals(Arrays.asList("50", "11", "1", time), Arrays.asList(State.str(quote, "carid"), State.str(quote, "uid"),
				State.str(quote, "bjzt"), State.str(quote, "sdsj")));
		click(a.getWindow().getDecorView(), cancel);
		assertTrue(shown(a).containsAll(Arrays.asList(none, action)));
		// Cancelling removes the quote from the server and leaves none.
		assertEquals(0, quotes(hdid).size());
	}

	@Test
	public void quoteThenCancel() {
		offerThenCancel("401", "报价", "提交报价", "报价中", "撤销报价", "未报价", "2800¥--15吨");
	}

	@Test
	public void grabThenCancel() {
		// a grab takes the order at its price for all its weight
		offerThenCancel("402", "抢单", "确认抢单", "抢单中", "撤销抢单", "未抢单", "3000¥--10吨");
	}

	/** bjzt 0-3 as the shipper's deal leaves them (arranged in the server's state), in both flows. */
	@Test
	public void statusAndBottomButton() {
		// order; status for bjzt 0, 1, 2, 3; bottom button for bjzt 0, 1 (none for 2, 3)
		String[][] flows = { { "401", "未报价", "报价中", "报价失败", "报价成功", "报价", "撤销报价" },
				{ "402", "未抢单", "抢单中", "抢单失败", "抢单成功", "抢单", "撤销抢单" } };
		for (String[] f : flows) {
			HuodanDetailActivity a = open(f[0]);
			View bar = a.findViewById(R.id.relativeLayout_bottom_action);
			JsonObject quote = new JsonObject();
			quote.addProperty("carid", "50");
			quote.addProperty("uid", "11");
			quote.addProperty("bj", "2500");
			quote.addProperty("cyl", "10");
			quote.addProperty("sdsj", "2025-07-03 10:00");
			for (int bjzt = 0; bjzt <= 3; bjzt++) {
				// bjzt 0 is the state as opened, with no quote. From 1 on, the same JsonObject
				// gets the new bjzt and is removed and added again, so the order holds one quote
				// for car 50. Pause then resume makes the screen reload.
				if (bjzt > 0) {
					quote.addProperty("bjzt", String.valueOf(bjzt));
					quotes(f[0]).remove(quote);
					quotes(f[0]).add(quote);
					controller.pause().resume();
					settle();
				}
				List<String> texts = shown(a);
				// Worked case: bjzt 2 on order 401 shows f[3], 报价失败. The bottom bar is hidden, and
				// 成交价 appears with 2500¥--10吨 built from the quote's bj and cyl.
				assertTrue(texts.toString(), texts.contains(f[1 + bjzt]));
				assertEquals(bjzt < 2, bar.getVisibility() == View.VISIBLE);
				if (bjzt < 2) {
					assertTrue(texts.contains(f[5 + bjzt]));
				}
				assertEquals(bjzt > 1, texts.contains("成交价") && texts.contains("2500¥--10吨"));
			}
		}
	}

	@Test
	public void ownerPageWithRatings() {
		HuodanDetailActivity a = open("401");
		a.findViewById(R.id.imageView_touxiang).performClick();
		HuoZhuInfoActivity owner = next(a);
		assertTrue(shown(owner).containsAll(Arrays.asList("张三", "24小时支付", "已实名认证", "评分 4.5", "好评 1", "中评 1",
				"差评 0", "违约 0")));
		ListView list = (ListView) owner.findViewById(R.id.listView_pingjia);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("王师傅 2025-05-20 货主爽快，结款及时 上海市徐汇区--南京市玄武区 冻鱼--15吨", row(list, 0));
		// no ratings: one "no data" row
		server.state().ratings().remove(State.find(server.state().ratings(), "hzid", "1"));
		server.state().ratings().remove(State.find(server.state().ratings(), "hzid", "1"));
		// Opening the owner page again fetches the ratings, which are now empty.
		a.findViewById(R.id.imageView_touxiang).performClick();
		owner = next(a);
		list = (ListView) owner.findViewById(R.id.listView_pingjia);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("暂无数据", row(list, 0));
		assertTrue(shown(owner).contains("好评 0"));
	}

	/** Back closes an open form first; with no form open it leaves the screen. */
	@Test
	public void backClosesFormThenLeaves() {
		HuodanDetailActivity a = open("401");
		click(a.getWindow().getDecorView(), "报价");
		View form = a.findViewById(R.id.relativeLayout_baojia);
		assertEquals(View.VISIBLE, form.getVisibility());
		back(a);
		// Back hides the form, leaving it INVISIBLE rather than GONE, and keeps the screen open.
		assertEquals(View.INVISIBLE, form.getVisibility());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	private static void back(android.app.Activity a) {
		// Sends a full key press, down then up.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}
}
