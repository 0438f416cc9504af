/*
 * Checks logging in through the orders tab's prompt, refused inputs, auto-login with saved
 * credentials, a token replaced by a later login, and the double-back exit. Results are read from
 * saved preferences, the server's state and the application's user. openLogin relies on the orders
 * tab sending a logged-out user to the login screen.
 */
package com.ixvonix.goodsowner.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.ixvonix.goodsowner.AppTestBase;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.LogoActivity;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import xtom.frame.util.XtomSharedPreferencesUtil;

public class UserLoginTest extends AppTestBase {

	private static String pref(String key) {
		return XtomSharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), key);
	}

	/** From the home tab, the orders tab asks for a login. */
	private UserLoginActivity openLogin() {
		MainActivity main = startApp();
		main.findViewById(R.id.main_tab_1).performClick();
		return next(main);
	}

	private static void login(UserLoginActivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.user_login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.user_login_password)).setText(password);
		login.findViewById(R.id.user_login_button).performClick();
		settle();
	}

	private static String dialogText() {
		return texts(dialog().getWindow().getDecorView()).get(0);
	}

	@Test
	public void loginAccepted() {
		UserLoginActivity login = openLogin();
		// A successful login saves the uid, the phone, the password and the server's current
		// token, then opens the main screen with the user's details.
		login(login, PHONE, PASSWORD);
		MainActivity main = next(login);
		assertTrue(login.isFinishing());
		assertEquals("1", pref("uid"));
		assertEquals(Arrays.asList(PHONE, PASSWORD), Arrays.asList(pref("username"), pref("password")));
		assertTrue(server.state().isCurrentToken(server.state().userByPhone(PHONE), pref("token")));
		assertEquals(PHONE, main.getUser_2().getData().getUserDetail().getSjh());
	}

	@Test
	public void loginRefused() {
		UserLoginActivity login = openLogin();
		// A 10-digit phone fails the screen's own check: a toast appears and no dialog.
		login(login, "2380000000", PASSWORD);
		assertEquals("请输入正确的手机号", toast());
		assertNull(dialog());
		// "abc" is below six characters, so it is also refused by a toast before any dialog.
		login(login, PHONE, "abc");
		assertEquals("请输入6-16位字母或数字密码", toast());
		assertNull(dialog());
		// Well-formed but wrong credentials reach the server, whose refusal shows as a dialog.
		login(login, PHONE, "abc999");
		assertEquals("密码错误", dialogText());
		login(login, "13700000000", PASSWORD);
		assertEquals("该手机号尚未注册", dialogText());
		// No refusal saves a token.
		assertNull(pref("token"));
	}

	@Test
	public void autoLoginFails() {
		// Unknown phone: the main screen opens without a login.
		XtomSharedPreferencesUtil.save(RuntimeEnvironment.getApplication(), "username", "13700000000");
		XtomSharedPreferencesUtil.save(RuntimeEnvironment.getApplication(), "password", PASSWORD);
		// With an unknown saved phone, the app starts with no user.
		assertNull(startApp().getUser_2());
		// Password changed on the server ("0003"): everything closes and the login screen opens.
		server.state().userByPhone(PHONE).addProperty("mm", "new123");
		XtomSharedPreferencesUtil.save(RuntimeEnvironment.getApplication(), "username", PHONE);
		// With a stale saved password, the start screen finishes and opens the login screen.
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		settle();
		assertTrue(logo.isFinishing());
		assertTrue(next(logo) instanceof UserLoginActivity);
	}

	@Test
	public void expiredLoginShowsDialog() {
		MainActivity main = startLoggedIn();
		server.state().login(server.state().userByPhone(PHONE)); // the same user logs in elsewhere
		main.findViewById(R.id.main_tab_1).performClick(); // orders tab: getHdlist with the old token
		settle();
		assertEquals(main.getString(R.string.user_login_timout), dialogText());
		click(dialog().getWindow().getDecorView(), main.getString(R.string.public_confirm));
		assertTrue(next(main) instanceof UserLoginActivity);
	}

	@Test
	public void doubleBackExits() {
		MainActivity main = startLoggedIn();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only warns by toast. A second press closes the main screen, keeps
		// the saved phone, empties the password and token, and clears the application's user.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出程序", toast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertEquals(Arrays.asList(PHONE, "", ""), Arrays.asList(pref("username"), pref("password"), pref("token")));
		assertNull(BaseApplication.getInstance().getUser_2());
	}
}
