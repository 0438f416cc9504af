/*
 * Drives the orders screens under Robolectric against the test server's state: the orders tab
 * list, deleting with a confirmation, the empty and offline pull-downs, filling and sending the
 * add form, the form's missing-field checks and the find-car screen. Each test logs in, reaches
 * screens by clicking views, then reads back both the visible texts and what the server stored.
 * The private helpers at the bottom act as the user: each clicks a field, works the dialog it
 * opens (list, wheels, city picker, time picker) and confirms it. The 2000dp-tall screen lets the
 * lists lay out all their rows, so getChildAt can reach them.
 */
package com.ixvonix.goodsowner.huodan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanAddActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanFindCarActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanFindCarListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import stubserver.State;

/** Orders (issue 5): the orders tab, deleting, adding and its checks, the quantity dialog. */
@Config(qualifiers = "h2000dp")
public class HuodanTest extends AppTestBase {

	/**
	 * Runs before each test and keeps only orders whose hdid starts with "1", such as 101 to 103
	 * and 150. Every other order is dropped, so list counts and row positions stay fixed.
	 */
	@Before
	public void newOrder() {
		server.state().hd().asList().removeIf(order -> !State.str(order.getAsJsonObject(), "hdid").startsWith("1"));
	}

	@Test
	public void ordersTabListsOrdersWithTheirPlaces() {
		MainActivity main = startLoggedIn();
		ListView list = ordersTab(main);
		assertEquals(3, list.getCount()); // newest first; order 150 is shipper 2's
		// Row 1 is order 102. Only its first five texts are compared: goods--weight--packing, the
		// two cities, the loading time, the temperature range and the pooling choice.
		assertEquals("[鲜牛奶--8吨--箱装, 上海市--苏州市, 2025-06-03 06:30, 2˚C至6˚C, 不拼车]", texts(list.getChildAt(1)).subList(0, 5).toString());
		// Row 2 is order 101, compared in full. Its second unloading stop adds its own labelled
		// pair, and the count is read from the server so it follows the seeded cars.
		assertEquals("[速冻水饺--20吨--箱装, 北京市--石家庄市, 2025-06-01 08:00, -18˚C至-15˚C, 拼车, 轻拿轻放, 装货地, 朝阳区冷库1号门, "
				+ "卸货地, 长安区超市配送中心, 卸货地2, 长安区农贸市场, 匹配车辆：, " + server.state().cars().size() + ", 查看 ＞]",
				texts(list.getChildAt(2)).toString()); // no car blocked: every car matches
		// a tap on a place of order 101 opens its matched cars
		tap(main, find(list, "长安区农贸市场"), 0);
		// The tap starts the matched-cars screen from main. getNextStartedActivity reads that
		// intent without running the screen, and the order id travels under the key checked below.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(HuodanFindCarListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("101", opened.getStringExtra("ACTIVITY_INTENT_ARG_KEY_HUODAN_ID"));
	}

	@Test
	public void deleteAsksFirstThenTheListReloadsWithoutTheOrder() throws Exception {
		MainActivity main = startLoggedIn();
		ListView list = ordersTab(main);
		// Row 1 is order 102. Its delete button shows a confirmation dialog before anything is
		// sent.
		list.getChildAt(1).findViewById(R.id.imageButton_delete).performClick();
		assertEquals("确定删除该货单？", texts(decor()).get(0));
		// Cancelling sends nothing, so the list keeps its three rows.
		click(decor(), "取消");
		assertEquals(3, list.getCount());
		list.getChildAt(1).findViewById(R.id.imageButton_delete).performClick();
		// Confirming deletes 102 on the server and reloads the list, so rows 0 and 1 become 103
		// and 101.
		click(decor(), "确定");
		assertNull(State.find(server.state().hd(), "hdid", "102"));
		assertEquals("冷鲜猪肉--15吨--散装 速冻水饺--20吨--箱装", texts(list.getChildAt(0)).get(0) + " " + texts(list.getChildAt(1)).get(0));
		// no orders left: pulling down reloads and offers to add one
		server.state().hd().remove(State.find(server.state().hd(), "hdid", "101"));
		server.state().hd().remove(State.find(server.state().hd(), "hdid", "103"));
		// A drag of 600 down from near the list's corner is a pull-to-refresh. With no orders
		// left, the screen shows the add prompt and the list has no rows.
		tap(main, list, 600);
		assertEquals("您还没有货单，请先添加货单", texts(decor()).get(0));
		assertEquals(0, list.getCount());
		click(decor(), "去添加");
		assertEquals(HuodanAddActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// a pull down that gets no answer says so and ends
		offline();
		tap(main, list, 600);
		assertEquals("获取失败", texts(decor()).get(0));
		assertFalse(texts(main.findViewById(R.id.refreshLoadmoreLayout)).contains("正在刷新..."));
	}

	@Test
	public void aCompleteOrderIsSentStoredDecodedAndListed() {
		MainActivity main = startLoggedIn();
		ListView list = ordersTab(main);
		((ViewGroup) list.getParent().getParent()).findViewById(R.id.title_btn_right).performClick();
		HuodanAddActivity add = next(main);
		text(add, R.id.EditText_huoming, "速冻汤圆 500g");
		// The box that is passed picks the unit: this box gives 25吨 in the form, and the server
		// stores 25 as both hlzl and hl.
		quantity(add, R.id.EditText_xiehuodi, "25");
		text(add, R.id.EditText_huozhi, "40000");
		// Index 1 of the packing list shows 袋装 and is sent as bz 2. Payment index 2 below shows
		// 回单付 and is sent as zffs 3, so both list dialogs store the index plus one.
		choose(add, R.id.EditText_baozhuang, 1);
		// Gives temp1 -18 and temp2 -12 in the sent order.
		wenkong(add);
		add.findViewById(R.id.invoiceSwitch).performClick();
		text(add, R.id.EditText_daocheyunjia, "3000");
		choose(add, R.id.EditText_yunfeizhifu, 2);
		// Wheel steps 4, 2 and 2 give 江苏省苏州市姑苏区, sent as city 320500 and county 320508. Steps of 0
		// keep each wheel's first entry, which gives 北京市东城区.
		place(add, R.id.EditText_fahuodi, 4, 2, 2);
		place(add, R.id.EditText_songdadi, 0, 0, 0);
		// Accepts the time picker as it opens, so zhsj depends on the clock and is checked only by
		// its format below.
		time(add);
		text(add, R.id.EditText_zhiding_cheliang, "京A12345");
		text(add, R.id.EditText_beizhu, "提前 联系");
		// Each add button appends a stop row, giving two of each kind. Deleting loading row 1
		// leaves one, so one loadinfo entry and two unloadinfo entries are sent.
		add.findViewById(R.id.textView_huodan_zhuanghuodi_add).performClick();
		add.findViewById(R.id.textView_huodan_xiehuodi_add).performClick();
		stops(add, R.id.listView_zhuanghuodi_add).getChildAt(1).findViewById(R.id.imageButton_delete).performClick();
		assertEquals(1, stops(add, R.id.listView_zhuanghuodi_add).getChildCount());
		stop(add, R.id.listView_zhuanghuodi_add, 0, "姑苏区冷库", "李 经理", "1");
		stop(add, R.id.listView_xiehuodi_add, 0, "东城区门店", "王店长", "2");
		stop(add, R.id.listView_xiehuodi_add, 1, "西城区门店", "赵店长", "3");
		// The first ten texts of the form's container, in layout order, show every choice made
		// above before sending.
		assertEquals("[速冻汤圆 500g, 25吨, 40000, 袋装, 冷冻 -18至-12, 允许拼车, 3000, 回单付, 江苏省苏州市姑苏区, 北京市东城区]",
				texts((View) add.findViewById(R.id.EditText_huoming).getParent()).subList(0, 10).toString());
		done(add);
		assertTrue(texts(decor()).contains("添加成功"));
		// Advances the clock by a second, after which the add screen closes itself.
		later(1000);
		assertTrue(add.isFinishing());
		// deepCopy lets the fields be removed below without changing the order the server keeps.
		JsonObject hd = State.find(server.state().hd(), "hm", "速冻汤圆 500g").deepCopy();
		assertTrue(State.str(hd, "zhsj").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// Removes the clock-based time, the assigned ids and the other fields not compared here,
		// so the rest can be matched as one string.
		for (String field : "zhsj hdid uid fhshengid fhsheng shshengid shsheng quotes blocked".split(" ")) {
			hd.remove(field);
		}
		// JsonObject keeps insertion order, so this string also fixes the order in which the
		// fields were stored. Double quotes are swapped for single ones to keep the literal
		// readable.
		assertEquals("{'hm':'速冻汤圆 500g','hlzl':'25','hz':'40000','bz':'2','hdlx':'1','zffs':'3','yj':'3000','ispinche':'1',"
				+ "'temp1':'-18','temp2':'-12','zdcl':'京A12345','note':'提前 联系','loadinfo':[{'zhdd':'姑苏区冷库','zhlxr':'李 经理','zhdh':'1'}],"
				+ "'unloadinfo':[{'xhdd':'东城区门店','xhlxr':'王店长','xhdh':'2'},{'xhdd':'西城区门店','xhlxr':'赵店长','xhdh':'3'}],'hl':'25',"
				+ "'fhshiid':'320500','fhshi':'苏州市','fhxianid':'320508','fhxian':'姑苏区','shshiid':'110100','shshi':'北京市','shxianid':'110101','shxian':'东城区'}",
				hd.toString().replace('"', '\''));
		// back on the tab, the list is fetched again
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		// A pause and resume makes the tab fetch its list again. Newest first, the new order is
		// row 0.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		settle();
		assertEquals("[速冻汤圆 500g--25吨--袋装, 苏州市--北京市]", texts(list.getChildAt(0)).subList(0, 2).toString());
		// the next new order starts blank
		((ViewGroup) list.getParent().getParent()).findViewById(R.id.title_btn_right).performClick();
		HuodanAddActivity second = next(main);
		// The second form holds only its defaults: the pooling label and the labels of one empty
		// stop of each kind, with nothing from the first order.
		assertEquals("[允许拼车, ＋ 添加装货地, 装货地, 装货联系人, 装货联系方式, ＋ 添加卸货地, 卸货地, 卸货联系人, 卸货联系方式]",
				texts((View) second.findViewById(R.id.EditText_huoming).getParent()).toString());
	}

	@Test
	public void checkInputNamesTheFirstMissingItemInItsOrder() {
		MainActivity main = startLoggedIn();
		HuodanAddActivity add = homeAdd(main);
		// Messages in the order the screen checks its fields. The two 请输入联系电话 are the loading
		// phone and then the unloading phone.
		String[] messages = { "请输入货名", "请输入货量", "请输入货值", "请选择包装", "请选择温控", "请选择运费支付方式", "请选择发货地",
				"请选择送达地", "请选择装货时间", "请输入装货联系人", "请输入联系电话", "请输入卸货联系人", "请输入联系电话" };
		// Each pass presses publish, checks that the dialog names the first missing item,
		// dismisses it, then fills exactly that item so the next pass reaches the following check.
		for (int i = 0; i < messages.length; i++) {
			done(add);
			assertEquals(messages[i], texts(decor()).get(0));
			click(decor(), "确定");
			if (i == 0) text(add, R.id.EditText_huoming, "苹果");
			// Uses the other quantity box, which gives 5方, as checked after the loop.
			if (i == 1) quantity(add, R.id.EditText_xiehuolianxiren, "5");
			if (i == 2) text(add, R.id.EditText_huozhi, "100");
			if (i == 3) choose(add, R.id.EditText_baozhuang, 0);
			if (i == 4) wenkong(add);
			if (i == 5) choose(add, R.id.EditText_yunfeizhifu, 0);
			if (i == 6 || i == 7) place(add, i == 6 ? R.id.EditText_fahuodi : R.id.EditText_songdadi, 0, 0, 0);
			if (i == 8) time(add);
			// Pass 9 fills only the loading contact and pass 10 adds its phone. The address stays
			// empty and is never asked for.
			if (i == 9 || i == 10) stop(add, R.id.listView_zhuanghuodi_add, 0, "", "刘", i == 9 ? "" : "1");
			// The unloading contact goes in without a phone, so the last message in the array is
			// the unloading phone.
			if (i == 11) stop(add, R.id.listView_xiehuodi_add, 0, "", "陈", "");
		}
		// Nothing reached the server while any check failed.
		assertNull(State.find(server.state().hd(), "hm", "苹果"));
		// the last phone given, the order goes out in cubic metres and lists its quantity
		stop(add, R.id.listView_xiehuodi_add, 0, "", "陈", "2");
		assertEquals("5方", ((EditText) add.findViewById(R.id.EditText_huoliang)).getText().toString());
		// Every check now passes and the order is sent. Row 0 of the orders tab, newest first, is
		// this order, with 箱装 from packing index 0.
		done(add);
		assertEquals("苹果--5吨--箱装", texts(ordersTab(main).getChildAt(0)).get(0));
	}

	@Test
	public void findCarActivityStartedByIntentListsTheOrders() {
		startLoggedIn();
		// Built directly with an intent whose only extra is arbitrary, so listing the shipper's
		// orders must not depend on any extra.
		Activity activity = Robolectric.buildActivity(HuodanFindCarActivity.class, new Intent().putExtra("x", "")).setup().get();
		settle();
		assertTrue(texts(activity.findViewById(R.id.listView_huodan_list)).containsAll(Arrays.asList("冷鲜猪肉--15吨--散装", "鲜牛奶--8吨--箱装", "速冻水饺--20吨--箱装")));
	}

	// ---- the user's actions ----

	private static ListView ordersTab(MainActivity main) {
		// Clicking the tab starts the list request, and settle lets its answer fill the list
		// before it is returned.
		main.findViewById(R.id.main_tab_1).performClick();
		settle();
		return (ListView) main.findViewById(R.id.listView_huodan_list);
	}

	/** The add screen from the home tab's + wheel. */
	private static HuodanAddActivity homeAdd(MainActivity main) {
		main.findViewById(R.id.addHuodan).performClick();
		return next(main);
	}

	private static View decor() {
		// The window root of the dialog currently shown, for reading its texts and clicking its
		// buttons.
		return dialog().getWindow().getDecorView();
	}

	private static void later(int ms) {
		// Moves the main looper's clock forward, running the delayed tasks that fall due within
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A tap (dy 0) or a drag down by dy on a view, as touches on its window. */
	private static void tap(Activity activity, View view, int dy) {
		// Aims 5 px inside the view's top-left corner, in window coordinates, and sends the
		// touches to the window's root so they are dispatched as a finger's would be.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		drag(activity.getWindow().getDecorView(), at[0] + 5, at[1] + 5, dy);
	}

	private static void text(Activity activity, int id, String text) {
		type(activity.findViewById(id), text);
	}

	/** Types into a field and leaves it (the screen reads some fields when they lose focus). */
	private static void type(View field, String text) {
		// Focus comes first because the focus-change listener runs on clearFocus only if the field
		// held focus.
		field.requestFocus();
		((EditText) field).setText(text);
		field.clearFocus();
	}

	/** 发布货单 (no view holds focus under Robolectric). */
	private static void done(HuodanAddActivity add) {
		add.findViewById(R.id.doneBtn).performClick();
		settle();
	}

	private static void quantity(HuodanAddActivity add, int box, String value) {
		// Clicking the quantity field opens its dialog. The text goes into the given box, and 确定
		// writes the value back to the form.
		add.findViewById(R.id.EditText_huoliang).performClick();
		((EditText) dialog().findViewById(box)).setText(value);
		click(decor(), "确定");
	}

	private static void choose(HuodanAddActivity add, int field, int index) {
		add.findViewById(field).performClick();
		// The dialog's list must have laid out the row at index. Position and id are both passed
		// as that index.
		ListView list = (ListView) dialog().findViewById(R.id.listView);
		list.performItemClick(list.getChildAt(index), index, index);
	}

	/** 冷冻, the wheels turned from 0 to -18 and -12, saved. */
	private static void wenkong(HuodanAddActivity add) {
		add.findViewById(R.id.EditText_wenkong).performClick();
		click(decor(), "冷冻");
		// One row per degree: 18 rows up moves the minimum wheel from 0 to -18, and 12 rows moves
		// the maximum to -12.
		spin(dialog().findViewById(R.id.picker_min), 18);
		spin(dialog().findViewById(R.id.picker_max), 12);
		click(decor(), "保存");
	}

	/** Province, city and county wheels turned by these steps, confirmed. */
	private static void place(HuodanAddActivity add, int field, int... steps) {
		add.findViewById(field).performClick();
		// Lets the picker load its data before its wheels are read.
		settle();
		// Children 0 to 2 of the picker are the province, city and county wheels, so steps needs
		// at least three values.
		ViewGroup picker = (ViewGroup) dialog().findViewById(R.id.citypicker);
		for (int i = 0; i < 3; i++) {
			spin(picker.getChildAt(i), steps[i]);
		}
		click(decor(), "确定");
	}

	private static void time(HuodanAddActivity add) {
		add.findViewById(R.id.EditText_zhuanghuoshijian).performClick();
		((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Drags a wheel (7 rows shown) up by this many rows. */
	private static void spin(View wheel, int steps) {
		// Drags up from the centre by one row's height, a seventh of the wheel, per step. On a 700
		// px wheel, 18 steps is a drag of -1800 px.
		drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, -steps * wheel.getHeight() / 7f);
	}

	private static ListView stops(Activity activity, int list) {
		// Waits 200 ms of looper time before reading the list, so rows just added by the add
		// buttons are in place.
		later(200);
		return (ListView) activity.findViewById(list);
	}

	/** Fills a stop's address, contact and phone. */
	private static void stop(Activity activity, int list, int row, String... values) {
		// Children 1 to 3 of a stop row are its address, contact and phone groups, each with its
		// text box at index 1. Child 0 is skipped.
		ViewGroup stop = (ViewGroup) stops(activity, list).getChildAt(row);
		for (int i = 0; i < 3; i++) {
			type(((ViewGroup) stop.getChildAt(i + 1)).getChildAt(1), values[i]);
		}
	}
}
