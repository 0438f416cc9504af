/*
 * Drives the waybills tab and the waybill detail screen: paging the list, the title and bottom
 * buttons for each waybill state, stopping, confirming delivery, rating, viewing ratings and
 * receipts, and republishing a stopped waybill into the add form. detail() opens a waybill by a
 * list position derived from its id, so it relies on the first page holding waybills 303 to 312,
 * newest first. buttons() condenses the detail's bars into one string that the state tests
 * compare. Results are checked both on screen and in the server's stored waybills and ratings.
 */
package com.ixvonix.goodsowner.yundan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanAddActivity;
import com.ixvonix.goodsowner.activity.yundan.YundanHuidanChakanActivity;
import com.ixvonix.goodsowner.activity.yundan.YundanPingjiaChakanActivity;
import com.ixvonix.goodsowner.activity.yundan.YundanXiangQingActivity;
import com.ixvonix.goodsowner.activity.yundan.YundanZhongzhiPingjiaActivity;
import com.ixvonix.goodsowner.activity.yundan.YundanZhongzhiPingjiaChakanActivity;
import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stubserver.State;

public class YundanTest extends AppTestBase {

	/** The waybills tab of a logged-in shipper. */
	private ListView waybills(MainActivity main) {
		main.findViewById(R.id.main_tab_2).performClick();
		settle();
		return (ListView) main.findViewById(R.id.listView_yundan_list);
	}

	/** Opens a waybill's detail from its row (waybills 303-312 are on the first page, newest first). */
	private YundanXiangQingActivity detail(MainActivity main, int ydid) {
		ListView list = waybills(main);
		// Waybill 312 is row 0 and each lower id is one row further down, so 304 is row 8.
		int position = 312 - ydid;
		// The row is built by the adapter rather than read from the laid-out children.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(main);
	}

	/** The bottom bar's first button (the stop rows have a textView_title too). */
	private static View first(Activity d) {
		return d.findViewById(R.id.bottom_view).findViewById(R.id.textView_title);
	}

	private static String text(View v) {
		// A hidden view reads as "-", so hidden and empty buttons can be told apart.
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "-";
	}

	/** Title button, bottom action, first bottom button ("-" = hidden bar). */
	private static String buttons(Activity d) {
		// A hidden bar gives "-". Otherwise the string is title|action|first, so a missing first
		// button leaves a trailing bar, as in "终止|未装货|".
		return d.findViewById(R.id.bottom_view).getVisibility() != View.VISIBLE ? "-"
				: text(d.findViewById(R.id.title_btn_right)) + "|" + text(d.findViewById(R.id.textView_bottom_action))
						+ "|" + text(first(d));
	}

	private static JsonObject yd(String ydid) {
		return State.find(server.state().yd(), "ydid", ydid);
	}

	private static void resume(Activity a) {
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		settle();
	}

	@Test
	public void listPagesAndOpensDetail() {
		MainActivity main = startLoggedIn();
		ListView list = waybills(main);
		// The first page holds 10 waybills.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("[浙A30004, 未装货, 广州市 → 上海市]", texts(list.getAdapter().getView(0, null, list)).toString());
		View layout = main.findViewById(R.id.refreshLoadmoreLayout);
		// With the last row selected, a drag up of 250 near the bottom loads the next page, which
		// adds 2 rows.
		list.setSelection(9);
		settle();
		drag(layout, 10, 300, -250);
		assertEquals(12, list.getAdapter().getCount());
		// Back at the top, a drag down refreshes and leaves only the first page.
		list.setSelection(0);
		settle();
		drag(layout, 10, 50, 250);
		assertEquals(10, list.getAdapter().getCount());

		YundanXiangQingActivity d = detail(main, 304);
		assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("运单详情", "浙A30004",
				"装货地", "杭州市西湖区冷库1号", "卸货地", "济南市历下区配送中心", "联系人：周先生")));
		d.findViewById(R.id.imageButton_call_the_chezhu).performClick();
		assertEquals("tel:13900000012", shadowOf(d).getNextStartedActivity().getDataString());
	}

	@Test
	public void titleAndBottomButtonsFollowTheState() {
		MainActivity main = startLoggedIn();
		// Each entry is a three-digit id, a space, then the expected buttons. For example, "303
		// -|确认送达|查看回单" means a hidden title button, and "308 -" means the whole bar is hidden.
		String[] expected = { "312 终止|未装货|", "310 终止|已装货|", "303 -|确认送达|查看回单", "304 -|评价|查看回单",
				"305 -|查看评价|", "306 -|重新发布|评价", "307 -|重新发布|查看评价", "308 -" };
		for (String e : expected) {
			YundanXiangQingActivity d = detail(main, Integer.parseInt(e.substring(0, 3)));
			assertEquals(e, e.substring(0, 4) + buttons(d));
			// Each detail is finished so that the next open is the one returned.
			d.finish();
		}
	}

	@Test
	public void stopAndConfirmDelivery() {
		MainActivity main = startLoggedIn();
		YundanXiangQingActivity d = detail(main, 312);
		// Stopping 312 sets its state to 0, records uid 1 as finishuid and hides the bar.
		d.findViewById(R.id.title_btn_right).performClick();
		click(dialog().getWindow().getDecorView(), "确定");
		assertEquals("0", State.str(yd("312"), "state"));
		assertEquals("1", State.str(yd("312"), "finishuid"));
		assertEquals("-", buttons(d));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // 正在终止 passes by itself
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing() && texts(shown.getWindow().getDecorView()).contains("正在终止"));
		}
		d.finish();

		d = detail(main, 303);
		// Confirming delivery of 303 sets state 4, and the action becomes 评价.
		d.findViewById(R.id.textView_bottom_action).performClick();
		click(dialog().getWindow().getDecorView(), "确定");
		assertEquals("4", State.str(yd("303"), "state"));
		assertEquals("-|评价|查看回单", buttons(d));
	}

	@Test
	public void rateAndRateTheStop() {
		MainActivity main = startLoggedIn();
		YundanXiangQingActivity d = detail(main, 304);
		d.findViewById(R.id.textView_bottom_action).performClick();
		Activity rate = next(d);
		((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
		((EditText) rate.findViewById(R.id.editText_pingjia)).setText("准时");
		click(rate.getWindow().getDecorView(), "提交");
		assertTrue(rate.isFinishing());
		// The resume reloads the waybill, so the bar shows 查看评价 after rating.
		resume(d);
		assertEquals("-|查看评价|", buttons(d));
		JsonObject rating = State.find(server.state().ratings(), "ydid", "304");
		assertEquals("yd 3 准时", State.str(rating, "kind") + " " + State.str(rating, "pj") + " " + State.str(rating, "pjcontent"));
		d.finish();

		d = detail(main, 306);
		// On stopped waybill 306, the first bottom button rates the stop. Submitting sets zzflag
		// to 1.
		first(d).performClick();
		rate = next(d);
		assertTrue(rate instanceof YundanZhongzhiPingjiaActivity);
		click(rate.getWindow().getDecorView(), "提交");
		resume(d);
		assertEquals("1", State.str(yd("306"), "zzflag"));
		assertEquals("-|重新发布|查看评价", buttons(d));
	}

	@Test
	public void viewRatings() {
		MainActivity main = startLoggedIn();
		YundanXiangQingActivity d = detail(main, 305);
		d.findViewById(R.id.textView_bottom_action).performClick();
		Activity view = next(d);
		assertTrue(view instanceof YundanPingjiaChakanActivity);
		// Waybill 305's stored rating shows as four stars.
		assertEquals(4f, ((RatingBar) view.findViewById(R.id.ratingBar)).getRating(), 0);
		assertTrue(texts(view.getWindow().getDecorView()).containsAll(
				Arrays.asList("查看评价", "准时送达，温度稳定", "2026-06-06 19:00")));
		d.finish();

		d = detail(main, 307);
		first(d).performClick();
		view = next(d);
		assertTrue(view instanceof YundanZhongzhiPingjiaChakanActivity);
		assertTrue(texts(view.getWindow().getDecorView()).containsAll(Arrays.asList("查看终止评价", "临时毁约")));
	}

	@Test
	public void receiptPictures() {
		MainActivity main = startLoggedIn();
		YundanXiangQingActivity d = detail(main, 303);
		first(d).performClick();
		YundanHuidanChakanActivity receipt = next(d);
		// the "no receipt" text (hidden) and one picture per receipt
		assertEquals(3, ((ViewGroup) receipt.findViewById(R.id.linearLayout_huidan)).getChildCount());
	}

	/** 重新发布 on stopped waybill 306: the detail closes, the add screen opens. */
	private HuodanAddActivity republish(MainActivity main) {
		YundanXiangQingActivity d = detail(main, 306);
		// On 306 the bottom action is 重新发布, which closes the detail and opens the add form filled
		// from the waybill.
		d.findViewById(R.id.textView_bottom_action).performClick();
		settle();
		HuodanAddActivity add = next(d);
		assertTrue(d.isFinishing());
		return add;
	}

	@Test
	public void republishFillsTheAddFormWithKeys() {
		HuodanAddActivity add = republish(startLoggedIn());
		assertTrue(texts(add.getWindow().getDecorView()).containsAll(Arrays.asList("冰淇淋", "袋装",
				"广东省深圳市南山区", "湖北省武汉市江汉区", "深圳市南山区冷库1号")));
		// The form's data is held in a static entity, whose stored keys are checked here rather
		// than the shown texts.
		RequestAddHdEntity entity = HuodanAddActivity.getRequestAddHdEntity();
		assertEquals("2 2 440305 420103", entity.getBz() + " " + entity.getHdlx() + " " + entity.getFhxian() + " "
				+ entity.getShxian());
		// an edit outlives a trip away from the screen
		((EditText) add.findViewById(R.id.EditText_huoming)).setText("冰淇淋 2箱");
		// A pause and resume keep the edited name, which is then sent.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(add);
		resume(add);
		add.findViewById(R.id.doneBtn).performClick();
		settle();
		JsonArray hd = server.state().hd();
		// The new order is appended last, and it is sent under uid 1.
		JsonObject sent = hd.get(hd.size() - 1).getAsJsonObject(); // the new order, as the server stored it
		assertEquals("冰淇淋 2箱 2 2 440305 1", State.str(sent, "hm") + " " + State.str(sent, "bz") + " "
				+ State.str(sent, "hdlx") + " " + State.str(sent, "fhxianid") + " " + State.str(sent, "uid"));
	}

	@Test
	public void anEditedOrderLeftUnsentIsNotTheNextNewOrder() {
		MainActivity main = startLoggedIn();
		HuodanAddActivity add = republish(main);
		// Leaves the republished form without sending and destroys it, then opens a new form from
		// the home tab.
		add.findViewById(R.id.title_btn_left).performClick();
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(add);
		main.setSelectedTab(0);
		settle();
		main.findViewById(R.id.addHuodan).performClick();
		HuodanAddActivity second = next(main);
		// The new form holds only its defaults, with nothing left from the republished order.
		assertEquals("[允许拼车, ＋ 添加装货地, 装货地, 装货联系人, 装货联系方式, ＋ 添加卸货地, 卸货地, 卸货联系人, 卸货联系方式]",
				texts((View) second.findViewById(R.id.EditText_huoming).getParent()).toString());
	}
}
