/*
 * Drives the owner's matched-cars screen for one order against the stub server seeded from
 * seed-car.json. Each test opens the screen from the orders tab, from a push, or with an intent
 * built like the app's own, then reads rows through the list adapter and taps views inside them.
 * Selection rules, filters, blocking, paging, car detail and push opening are checked on screen,
 * and the deal is also checked in the server's stored state. The field screen holds the activity
 * opened last, and every row helper reads from it, so a screen must be opened before those helpers
 * are used.
 */
package com.ixvonix.goodsowner.car;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.carmanage.CarWenduAndLocationctivity;
import com.ixvonix.goodsowner.activity.fragment.HuodanFindCarFragment;
import com.ixvonix.goodsowner.activity.huodan.HuodanFindCarListActivity;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdlistEntity;
import com.ixvonix.goodsowner.getuipush.PushUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.State;

/** Seed (seed-car.json): order 201 quote (hl 30; cars 4 cyl 12, 10 cyl 10, 5 cyl 20, 2 cyl 5), 202 priced, 203 no carpool. */
public class HuodanFindCarListTest extends AppTestBase {
	/**
	 * Plates of seed cars 2, 4, 5 and 10. Rows are matched by plate because a row's first text is
	 * its plate.
	 */
	private static final String CAR2 = "沪A10202", CAR4 = "沪A10404", CAR5 = "沪A10505", CAR10 = "沪A11010";
	private final Context app = RuntimeEnvironment.getApplication();
	private Activity screen;

	/** startLoggedIn(); the user is set here too until LogoActivity keeps the login answer (issue 3). */
	private static ResponseGetHdlistEntity.Data order(String hdid, String hl, String yj, int ispinche) {
		// Only these four fields come from the JSON text. The result goes into the intent as the
		// order extra, and the push test uses it to preset a different selected order.
		return new Gson().fromJson("{hdid:" + hdid + ",hl:" + hl + ",yj:" + yj + ",ispinche:" + ispinche + "}",
				ResponseGetHdlistEntity.Data.class);
	}

	/** Opens the matched cars as HuodanFindCarActivity does: the order's id and the order. */
	private void open(String hdid, String hl, String yj, int ispinche) {
		Intent intent = new Intent(app, HuodanFindCarListActivity.class);
		intent.putExtra("ACTIVITY_INTENT_ARG_KEY_HUODAN_ID", hdid);
		intent.putExtra("ACTIVITY_INTENT_ARG_KEY_HUODAN_OBJECT", order(hdid, hl, yj, ispinche));
		// Builds and fully sets up a fresh activity on each call and replaces screen with it, so
		// one test can open several orders in turn.
		screen = Robolectric.buildActivity(HuodanFindCarListActivity.class, intent).setup().get();
		settle();
	}

	/** The rows as the list's adapter makes them. */
	private List<View> rows() {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.listView_car_list)).getAdapter();
		List<View> rows = new ArrayList<View>();
		// The isEmpty() check yields no rows whenever the adapter reports itself empty, whatever
		// its count. Each row view is made fresh, with no recycled view and no parent.
		for (int i = 0; i < adapter.getCount() && !adapter.isEmpty(); i++) {
			rows.add(adapter.getView(i, null, null));
		}
		return rows;
	}

	private List<String> plates() {
		List<String> plates = new ArrayList<String>();
		for (View row : rows()) {
			// Takes a row's first text as its plate, the same rule that row() uses.
			plates.add(texts(row).get(0));
		}
		return plates;
	}

	private View row(String plate) {
		for (View row : rows()) {
			if (texts(row).get(0).equals(plate)) {
				return row;
			}
		}
		// Returns null when no row shows the plate, so calling tap() with a plate not in the list
		// fails with a NullPointerException.
		return null;
	}

	private void tap(String plate, int id) {
		row(plate).findViewById(id).performClick();
		// Settles after the click so that toasts, dialogs and reloads it starts are visible to the
		// next check.
		settle();
	}

	private List<String> shown() {
		return texts(screen.getWindow().getDecorView());
	}

	private void confirm() {
		// Presses 确定 in the dialog on top, which is the confirmation used both by blocking and by
		// the deal.
		click(dialog().getWindow().getDecorView(), "确定");
	}

	/**
	 * First page of order 201: car 4's row shows its 12-tonne quote with two icons enabled and the
	 * third not, and an unquoted car shows 暂未报价. The header shows 30 tonnes left of 30 with no car
	 * picked, and the page holds 10 rows.
	 */
	private void assertOrder201() {
		View car4 = row(CAR4);
		assertEquals(Arrays.asList(CAR4, "9.6米 冷藏车", "报¥3000--12吨 2026-08-11 18:00送达"), texts(car4));
		assertTrue(car4.findViewById(R.id.carYanIv).isEnabled() && car4.findViewById(R.id.carBaoIv).isEnabled());
		assertFalse(car4.findViewById(R.id.carZhuanIv).isEnabled());
		assertTrue(texts(row("沪A10303")).containsAll(Arrays.asList("7.6米 保温车", "暂未报价")));
		assertTrue(shown().containsAll(Arrays.asList("剩余货量：30.0吨", "总货量：30吨", "成交(0)")));
		assertEquals(10, rows().size());
	}

	@Test
	public void ordersTabOpensTheMatchedCars() {
		MainActivity main = startLoggedIn();
		// Tab 1 is the orders list.
		main.setSelectedTab(1);
		settle();
		AdapterView<?> orders = (AdapterView<?>) main.findViewById(R.id.listView_huodan_list);
		int at = -1;
		// The null guard lets a missing list fail at the assertion below with its message rather
		// than with a NullPointerException. A later match overrides an earlier one.
		for (int i = 0; orders != null && i < orders.getCount(); i++) {
			Object item = orders.getAdapter().getItem(i);
			if (item instanceof ResponseGetHdlistEntity.Data && "201".equals(((ResponseGetHdlistEntity.Data) item).getHdid())) {
				at = i;
			}
		}
		assertTrue("order 201 in the orders tab", at >= 0);
		// Clicks by position only; the view argument is null and the id is 0.
		orders.performItemClick(null, at, 0);
		screen = next(main);
		assertOrder201();
	}

	@Test
	public void selectionByWeightOneCarOrNoCarpool() {
		startLoggedIn();
		open("201", "30", "0", 1);
		assertOrder201();
		// Worked weights for order 201 (30 tonnes): car 4 (12) leaves 18 and car 10 (10) leaves 8.
		// Car 5 (20) then exceeds what is left, so it is refused with a toast and the count stays
		// at 2.
		tap(CAR4, R.id.checkBox);
		tap(CAR10, R.id.checkBox);
		tap(CAR5, R.id.checkBox);
		assertEquals("超出重量！", toast());
		assertTrue(shown().containsAll(Arrays.asList("剩余货量：8.0吨", "成交(2)")));
		// Unticking car 10 gives its 10 tonnes back: 8 + 10 = 18, with one car picked.
		tap(CAR10, R.id.checkBox);
		assertTrue(shown().containsAll(Arrays.asList("剩余货量：18.0吨", "成交(1)")));

		// Order 202 has a fixed price, so a car's row shows 已抢单 and only one car may be picked.
		open("202", "10", "5000", 1);
		assertEquals("已抢单", texts(row("沪A10606")).get(2));
		tap("沪A10606", R.id.checkBox);
		tap("沪A10909", R.id.checkBox);
		assertEquals("只能选择一个成交", toast());

		// With ispinche 2 the order takes no carpool, so the second pick is refused and the deal
		// count stays at 1.
		open("203", "20", "0", 2);
		tap("沪A11111", R.id.checkBox);
		tap("沪A11616", R.id.checkBox);
		assertEquals("该货单不拼车，只能选择一辆车", toast());
		assertTrue(shown().contains("成交(1)"));
	}

	@Test
	public void filtersReachTheServer() {
		startLoggedIn();
		open("201", "30", "0", 1);
		// Opens the filter panel. The grid items below are picked by position, with each option
		// named in its trailing comment.
		click(screen.getWindow().getDecorView(), "筛选");
		((AdapterView<?>) screen.findViewById(R.id.gridView_shaixuan)).performItemClick(null, 2, 0); // 承运量最大
		((AdapterView<?>) screen.findViewById(R.id.gridView_zhichakan)).performItemClick(null, 0, 0); // 已报价
		((AdapterView<?>) screen.findViewById(R.id.gridView_chechang)).performItemClick(null, 3, 0); // 9.6米 off
		click(screen.getWindow().getDecorView(), "确定");
		// Only cars 5 and 2 remain, in descending capacity: car 5's 20 tonnes come before car 2's
		// 5.
		assertEquals(Arrays.asList(CAR5, CAR2), plates());
	}

	@Test
	public void blockACarAndMakeTheDeal() {
		MainActivity main = startLoggedIn();
		open("201", "30", "0", 1);
		// Blocking asks first; the row goes away only after 确定 is pressed.
		tap(CAR2, R.id.imageButton_delete);
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定屏蔽？"));
		confirm();
		assertFalse(plates().contains(CAR2));

		// The deal button's label carries the count, so it is found by its text: 成交(0) with
		// nothing picked, and 成交(2) later.
		click(screen.getWindow().getDecorView(), "成交(0)");
		assertEquals("请选择车辆后进行成交。", toast());
		tap(CAR4, R.id.checkBox);
		tap(CAR10, R.id.checkBox);
		click(screen.getWindow().getDecorView(), "成交(2)");
		confirm();
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("成交成功"));
		// Advances the main looper by one second so the screen's close after the success dialog
		// can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen.isFinishing());
		List<String> cars = new ArrayList<String>();
		// Every waybill stored for order 201 must be in state 1 with an id of 1001 or more. Their
		// car ids, in stored order, must be the two picked cars.
		for (JsonObject yd : State.findAll(server.state().yd(), "hdid", "201")) {
			assertEquals("1", State.str(yd, "state"));
			assertTrue(Long.parseLong(State.str(yd, "ydid")) >= 1001);
			cars.add(State.str(yd, "carid"));
		}
		assertEquals(Arrays.asList("4", "10"), cars);
		JsonObject hd = State.find(server.state().hd(), "hdid", "201");
		// The picked car 4's quote ends at bjzt 3 and the quoted but unpicked car 5's at 2, the
		// success and failure states seen in HuodanDetailTest. The order itself is marked closed.
		assertEquals("3", State.str(State.find(hd.getAsJsonArray("quotes"), "carid", "4"), "bjzt"));
		assertEquals("2", State.str(State.find(hd.getAsJsonArray("quotes"), "carid", "5"), "bjzt"));
		assertEquals("1", State.str(hd, "closed"));
		main.setSelectedTab(2); // the new waybills are in the waybills tab
		settle();
		assertTrue(texts(main.findViewById(R.id.fragment_contentview)).containsAll(Arrays.asList(CAR4, CAR10)));
	}

	@Test
	@Config(qualifiers = "h3000dp")
	public void loadMoreAppendsAndABlockStartsAgainFromPageOne() throws Exception {
		startLoggedIn();
		open("201", "30", "0", 1);
		View layout = screen.findViewById(R.id.refreshLoadmoreLayout);
		// The h3000dp qualifier gives a tall screen. The drag pulls the layout up by 250 from y
		// 300 to ask for the next page, which must add rows beyond the first 10.
		drag(layout, 10, 300, -250);
		assertTrue(plates().size() > 10);
		// After a block the list reloads from page one: back to 10 rows, without car 2.
		tap(CAR2, R.id.imageButton_delete);
		confirm();
		List<String> plates = plates();
		assertEquals(10, plates.size());
		assertFalse(plates.contains(CAR2));
		// a load-more that gets no answer says so and ends
		offline();
		drag(layout, 10, 300, -250);
		assertEquals("获取失败", texts(dialog().getWindow().getDecorView()).get(0));
		// The loading text must be gone once the failure is shown.
		assertFalse(texts(layout).contains("正在加载..."));
	}

	@Test
	public void carDetailTemperatureAndLocation() {
		startLoggedIn();
		open("201", "30", "0", 1);
		// Tapping the info area opens the car detail; its icon checks mirror those in car 4's row.
		tap(CAR4, R.id.relativeLayout_car_info);
		Activity detail = next(screen);
		assertTrue(texts(detail.getWindow().getDecorView()).containsAll(
				Arrays.asList(CAR4, "9.6米 冷藏车", "载重：15吨", "评分：4.6")));
		assertTrue(detail.findViewById(R.id.carBiaoIv).isEnabled());
		assertFalse(detail.findViewById(R.id.carZhuanIv).isEnabled());

		// The location button of car 4 opens the temperature and location screen with all three
		// readings, each formatted as date, time and temperature.
		tap(CAR4, R.id.imageButton_location);
		Activity wendu = next(screen);
		assertTrue(texts(wendu.getWindow().getDecorView()).contains("当前位置：江苏省无锡市锡山区锡沪路"));
		ListAdapter readings = ((ListView) wendu.findViewById(R.id.listView_wendu)).getAdapter();
		assertEquals(3, readings.getCount());
		assertEquals("2026-08-01 08:00 -18.0℃", readings.getItem(0));

		// from a waybill: only the readings within its start and end
		Intent intent = new Intent(app, CarWenduAndLocationctivity.class).putExtra("ACTIVITY_INTENT_ARG_KEY_CARID", "4")
				.putExtra("ACTIVITY_INTENT_ARG_KEY_WENKONG_START_TIME", "2026-08-01 09:00")
				.putExtra("ACTIVITY_INTENT_ARG_KEY_WENKONG_END_TIME", "2026-08-01 11:00");
		// When the screen is opened directly with a time window, only one of the three readings
		// falls inside that window.
		wendu = Robolectric.buildActivity(CarWenduAndLocationctivity.class, intent).setup().get();
		settle();
		assertEquals(1, ((ListView) wendu.findViewById(R.id.listView_wendu)).getAdapter().getCount());

		// Car 2's location button shows the car_not_zhuanche_tip text in a dialog and starts no
		// activity.
		tap(CAR2, R.id.imageButton_location);
		assertTrue(texts(dialog().getWindow().getDecorView()).contains(app.getString(R.string.car_not_zhuanche_tip)));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void pushWithOnlyTheOrderIdShowsThatOrdersCars() {
		startLoggedIn();
		// Presets order 202 as the selected order. The check below then shows the list was loaded
		// for the pushed id 201 and not for the preset.
		HuodanFindCarFragment.setSelectedHd(order("202", "10", "5000", 1));
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
		// The activity manager reports one task with MainActivity at both top and base; this is
		// the running state the push is handled in.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		// A type 13 push that carries only the order id.
		new PushUtil().handlePush(app, "{\"type\":\"13\",\"id\":\"201\"}");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		screen = Robolectric.buildActivity(HuodanFindCarListActivity.class, intent).setup().get();
		settle();
		// Car 4's quote text belongs to order 201, so the screen loaded the pushed order.
		assertEquals("报¥3000--12吨 2026-08-11 18:00送达", texts(row(CAR4)).get(2));
		assertTrue(shown().contains("成交(0)"));
	}
}
