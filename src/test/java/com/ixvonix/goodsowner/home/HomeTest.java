/*
 * Covers the owner's home screen and main tabs against the stub server: the banner's timed
 * rolling, the summary wheels and the menu. It also covers the add button, the version and notice
 * dialogs on start, the upgrade screen from a push, and the personal centre. Time is moved with
 * wait(), which advances the main looper clock without real sleeping. Tests that change server
 * data do so before starting the app, so the screens started afterwards see it. tab() reports the
 * checked tab's index, and wheel() reads a summary wheel's label.
 */
package com.ixvonix.goodsowner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.ShowInternetPageActivity;
import com.ixvonix.goodsowner.activity.ShowInternetPageHoriActivity;
import com.ixvonix.goodsowner.activity.UpgradeActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanAddActivity;
import com.ixvonix.goodsowner.activity.user.UserLoginActivity;
import com.ixvonix.goodsowner.view.ProgressWheel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class HomeTest extends AppTestBase {

	@Test
	public void bannerRollsAndOpensItsPage() {
		MainActivity main = startLoggedIn();
		ViewPager pager = (ViewPager) main.findViewById(R.id.adViewpager);
		// Three banner pages, each with one indicator button.
		assertEquals(3, pager.getAdapter().getCount());
		RadioGroup indicator = (RadioGroup) ((ViewGroup) main.findViewById(R.id.adLayout)).getChildAt(1);
		assertEquals(3, indicator.getChildCount());
		// After 3000 ms of looper time the banner has moved on one page, and the indicator
		// follows.
		wait(3000);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((RadioButton) indicator.getChildAt(1)).isChecked());
		// With another tab shown the rolling stops: 6000 ms later the banner is still on page 1.
		// Back on the home tab it moves on to page 2.
		click(main.findViewById(R.id.main_tab_3), "我的"); // hidden: stops
		wait(6000);
		assertEquals(1, pager.getCurrentItem());
		click(main.findViewById(R.id.main_tab_0), "首页");
		wait(3000);
		assertEquals(2, pager.getCurrentItem());
		Configuration land = new Configuration(main.getResources().getConfiguration());
		land.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// A landscape configuration change also stops the rolling.
		main.onConfigurationChanged(land);
		wait(6000);
		assertEquals(2, pager.getCurrentItem());

		// Tapping a banner page opens the web page screen with one of the three banner titles and
		// a banner page path.
		pager.getChildAt(0).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowInternetPageActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(List.of("冷链整车 一键发货", "全程温控 实时查看", "司机报价 择优成交").contains(page.getStringExtra("name")));
		assertTrue(page.getStringExtra("path").startsWith("http://api.cargo.example/app/html/banner"));
	}

	@Test
	public void summaryCountsAndTaps() {
		// Replaces the seeded orders and waybills. Orders 101 to 103 and waybills 301 to 303 have
		// uid 1, while order 104 and waybill 304 have uid 2, so the expected counts come from only
		// some of the rows.
		server.state().hd().asList().clear();
		server.state().yd().asList().clear();
		server.state().hd().addAll(json("[{hdid:'101',uid:'1',quotes:[{carid:'1'},{carid:'2'}]},"
				+ "{hdid:'102',uid:'1',quotes:[{carid:'3'}]},{hdid:'103',uid:'1',quotes:[{carid:'4'}]},"
				+ "{hdid:'104',uid:'2',quotes:[{carid:'5'}]}]"));
		server.state().yd().addAll(json("[{ydid:'301',hdid:'103',uid:'1',state:'1'},{ydid:'302',hdid:'105',uid:'1',state:'2'},"
				+ "{ydid:'303',hdid:'106',uid:'1',state:'3'},{ydid:'304',hdid:'104',uid:'2',state:'1'}]"));
		MainActivity guest = startApp(); // logged out: no counts, taps ask for the login
		// A guest's wheel reads 0, and tapping it starts the login screen without switching tab.
		assertEquals("0", wheel(guest, R.id.progressBar2));
		guest.findViewById(R.id.progressBar2).performClick();
		assertStarted(guest, UserLoginActivity.class);
		assertEquals(0, tab(guest));
		MainActivity main = startLoggedIn();
		// Logged in, the first wheel counts 3, matching the three uid 1 orders, and the second
		// counts 2. Tapping the first wheel switches to the orders tab.
		assertEquals("3", wheel(main, R.id.progressBar1));
		assertEquals("2", wheel(main, R.id.progressBar2));
		main.findViewById(R.id.progressBar1).performClick();
		settle();
		assertEquals(1, tab(main));
	}

	@Test
	public void menuGuideWithoutLoginAndFreightIndexLandscape() throws Exception {
		MainActivity guest = startApp();
		GridView menu = (GridView) guest.findViewById(R.id.menuGridView);
		menu.performItemClick(null, 0, 0); // 找车 needs a login
		assertStarted(guest, UserLoginActivity.class);
		// Position 6 is the guide, which a guest may open; the id argument repeats the position.
		menu.performItemClick(null, 6, 6); // 使用指南
		ShowInternetPageActivity guide = next(guest);
		assertTrue(texts(guide.getWindow().getDecorView()).contains("使用指南"));
		WebView web = (WebView) guide.findViewById(R.id.webView);
		assertEquals("http://api.cargo.example/app/html/CargoHelp.html", shadowOf(web).getLastLoadedUrl());
		// The guide's 返回 button closes it.
		click(guide.getWindow().getDecorView(), "返回");
		assertTrue(guide.isFinishing());

		MainActivity main = startLoggedIn();
		((GridView) main.findViewById(R.id.menuGridView)).performItemClick(null, 3, 3); // 运价指数
		ShowInternetPageHoriActivity index = next(main);
		assertTrue(texts(index.getWindow().getDecorView()).contains("运价指数"));
		// The freight index screen is landscape by its manifest entry, which is read through the
		// package manager.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				index.getPackageManager().getActivityInfo(index.getComponentName(), 0).screenOrientation);
	}

	@Test
	public void addWheelOpensAddAndOkSwitchesToOrders() {
		MainActivity main = startLoggedIn();
		main.findViewById(R.id.addHuodan).performClick();
		Intent add = shadowOf(main).getNextStartedActivity();
		assertEquals(HuodanAddActivity.class.getName(), add.getComponent().getClassName());
		// The add screen is told it comes from home; a RESULT_OK result then switches to tab 1.
		assertTrue(add.getBooleanExtra("fromHome", false));
		shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
		settle();
		assertEquals(1, tab(main));
	}

	@Test
	public void sameVersionShowsNoticeOnce() {
		MainActivity main = startLoggedIn();
		// The first-login notice shows on a start with the same version. Once it is closed, the
		// next start shows no new dialog.
		assertTrue(dialogTexts().contains(main.getString(R.string.user_first_login_notice)));
		click(dialog().getWindow().getDecorView(), "我知道了");
		assertFalse(dialog().isShowing());
		startLoggedIn();
		assertFalse(dialog().isShowing());
	}

	@Test
	public void newerVersionOffersUpdateThenNotice() {
		// A newer version in the server data makes the start offer an update, whose button opens a
		// view intent in the browser.
		server.state().data().addProperty("version", "1.1.0");
		MainActivity main = startLoggedIn();
		assertTrue(dialogTexts().contains("发现新版本1.1.0，是否更新？"));
		click(dialog().getWindow().getDecorView(), "立即更新");
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://app.cargo.example", browser.getDataString());

		main = startLoggedIn();
		// Declining the update then brings up the notice, whose 去找车 button opens tab 1.
		click(dialog().getWindow().getDecorView(), "以后再说");
		click(dialog().getWindow().getDecorView(), "去找车"); // the notice
		assertEquals(1, tab(main));
	}

	@Test
	public void forcedUpdateDeclinedClosesApp() {
		// Version 2.0.0 gives a prompt whose 退出程序 button finishes the main screen.
		server.state().data().addProperty("version", "2.0.0");
		MainActivity main = startLoggedIn();
		click(dialog().getWindow().getDecorView(), "退出程序");
		assertTrue(main.isFinishing());
	}

	@Test
	public void pushUpgradePromptUsesTag() {
		MainActivity main = startLoggedIn();
		// Tag 1's prompt can be put off, which closes only the upgrade screen. Tag 2's exit closes
		// the main screen too.
		UpgradeActivity later = upgrade("1");
		click(dialog().getWindow().getDecorView(), "以后再说");
		assertTrue(later.isFinishing());
		assertFalse(main.isFinishing());
		UpgradeActivity forced = upgrade("2");
		click(dialog().getWindow().getDecorView(), "退出程序");
		assertTrue(forced.isFinishing() && main.isFinishing());
	}

	@Test
	public void personalCentreShowsProfile() {
		MainActivity main = startLoggedIn();
		main.findViewById(R.id.main_tab_3).performClick();
		settle();
		List<String> shown = texts(main.findViewById(R.id.fragment_contentview));
		// The centre shows the name, the verification state and an amount with digit grouping and
		// two decimals.
		assertTrue(shown.toString(), shown.containsAll(List.of("张三", "认证通过", "12,345.60")));
		assertEquals(4.5f, ((RatingBar) main.findViewById(R.id.ratingBar)).getRating(), 0f);
	}

	private static UpgradeActivity upgrade(String tag) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UpgradeActivity.class);
		return Robolectric.buildActivity(UpgradeActivity.class, intent.putExtra("tag", tag)).setup().get();
	}

	private static List<String> dialogTexts() {
		return texts(dialog().getWindow().getDecorView());
	}

	private static JsonArray json(String text) {
		return JsonParser.parseString(text).getAsJsonArray();
	}

	private static void wait(int ms) {
		// Moves the main looper's clock forward by ms and runs whatever falls due, with no real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static int tab(MainActivity main) {
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs);
		// Returns the index of the checked button among the group's children. With none checked
		// the id is -1, no view is found and the index is -1.
		return tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId()));
	}

	private static void assertStarted(Activity from, Class<?> cls) {
		// Takes the next started intent off the shadow's queue, so each call checks one new start.
		assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private static String wheel(MainActivity main, int id) {
		try {
			// Reads ProgressWheel's private text field by reflection; reflective failures are
			// rethrown unchecked.
			java.lang.reflect.Field text = ProgressWheel.class.getDeclaredField("text");
			text.setAccessible(true);
			return (String) text.get(main.findViewById(id));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
