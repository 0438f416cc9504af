package com.ixvonix.goodsowner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonix.goodsowner.activity.LogoActivity;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.zsapp.zs_FrameWork.ZSNetWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import stubserver.StubServer;
import xtom.frame.XtomActivityManager;
import xtom.frame.util.XtomSharedPreferencesUtil;

/**
 * Test helper: the stub server in-process, the app started from its launcher, and waiting for the
 * network. Seed users: shipper 13800000001 / abc123 (uid 1).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String PHONE = "13800000001";
	protected static final String PASSWORD = "abc123";
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("cargo.api.root", server.apiRoot());
		}
	}

	@Before
	public void resetServer() {
		CONTROLLERS.clear();
		server.reset();
		System.setProperty("cargo.api.root", server.apiRoot());
		XtomActivityManager.finishAll();
	}

	@After
	public void drain() {
		settle();
	}

	/** Runs the main looper until no request is in flight. */
	protected static void settle() {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ZSNetWorker.getRunningCount() == 0) {
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("the network did not answer");
	}

	/** Started activities, so that a finished one can be destroyed as the system would. */
	private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<Activity, ActivityController<?>>();

	/** Starts an activity as the system would, with this intent. */
	protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		CONTROLLERS.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** Starts the app from its launcher, as a saved login (or none) leaves it. */
	protected MainActivity startApp() {
		LogoActivity logo = launch(LogoActivity.class, null);
		return (MainActivity) next(logo);
	}

	/** Starts the app with the seed shipper's login saved, so LogoActivity logs in. */
	protected MainActivity startLoggedIn() {
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		XtomSharedPreferencesUtil.save(app, "username", PHONE);
		XtomSharedPreferencesUtil.save(app, "password", PASSWORD);
		return startApp();
	}

	/** Launches the activity that {@code from} started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try {
			T activity = launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
			ActivityController<?> old = CONTROLLERS.remove(from);
			if (from.isFinishing() && old != null) {
				old.pause().stop().destroy();
				settle();
			}
			return activity;
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Points the app at a port where nothing listens, so that its requests fail (undone before each test). */
	protected static void offline() throws IOException {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		System.setProperty("cargo.api.root", "http://127.0.0.1:" + socket.getLocalPort() + "/api/");
	}

	/** A drag by dy on a view (0: a tap), as touches. */
	protected static void drag(View view, float x, float y, float dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
		settle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** All texts shown in a view tree. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The dialog shown last, or null. */
	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the view with this text in a view tree (e.g. a dialog's button). */
	protected static void click(View root, String text) {
		View v = find(root, text);
		assertNotNull("no view with text " + text, v);
		v.performClick();
		settle();
	}

	protected static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
				&& view.getVisibility() == View.VISIBLE) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
