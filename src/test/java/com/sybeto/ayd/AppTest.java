package com.sybeto.ayd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Runs the app against the API server stand-in, started in-process and reset to its seed before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static ApiServer server;

	/**
	 * The server starts once and is only reset between tests, so every test sees the same seed
	 * without a restart.
	 */
	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new ApiServer();
			server.start();
		} else {
			server.reset();
		}
	}

	/** Idles the main looper until the condition holds, as the stand-in's answers arrive off the main thread. */
	protected static void waitFor(BooleanSupplier condition) {
		// Gives up after ten seconds. The main looper is idled every 10 ms so posted callbacks run
		// between checks.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the steps while the stand-in is stopped, so the app's requests fail, then starts it again. */
	protected static void withServerDown(Runnable steps) throws Exception {
		// Restarting in finally keeps later tests working even when the steps throw.
		server.stop();
		try {
			steps.run();
		} finally {
			server.start();
		}
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void waitForText(Activity activity, int id, String text) {
		waitFor(() -> text.equals(text(activity, id)));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/** A finger pulling the view by dy pixels (down when positive) and letting go. */
	protected static void pull(View view, int dy) {
		long time = android.os.SystemClock.uptimeMillis();
		// Starts at y 300 and moves in ten even steps, so the view sees a drag and not a jump.
		// With dy -300 the finger ends at y 0.
		int y = 300;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y + dy * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, y + dy, 0));
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A GET to the stand-in, as the app sends them; path is taken after the app's host. */
	protected static JsonObject api(String path) throws Exception {
		// The host must end with a slash, since path is appended to it directly.
		String host = MyApplication.getInstance().getString(R.string.host);
		try (InputStream in = new URL(host + path).openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** Gets a token, as SplashActivity does. */
	protected static String token() throws Exception {
		String token = api("api/token?appId=" + MyApplication.getInstance().getString(R.string.appid))
				.get("token").getAsString();
		MyApplication.getInstance().setToken(token);
		return token;
	}

	/** Gets a token and logs the user in with it, as SplashActivity and LoginActivity do. */
	protected static String login(String loginid) throws Exception {
		String token = token();
		api("api/login?loginid=" + loginid + "&password=123456&token=" + token);
		// Sets the app's flag directly, since this login bypasses LoginActivity.
		MyApplication.getInstance().setIsLogin(true);
		return token;
	}
}
