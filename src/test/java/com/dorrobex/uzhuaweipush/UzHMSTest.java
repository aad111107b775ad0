/*
 * Drives the module under Robolectric as a page would. The page helper either calls a jsmethod_
 * method by name or sends a broadcast, then waits for the module's worker threads and the main
 * looper so that each reply lands in the log. Replies are kept as JSON strings in arrival order,
 * so tests assert on log positions. installHmsCore adds the package that the availability stub
 * checks, and it must run before init whenever a connection should succeed.
 */
package com.dorrobex.uzhuaweipush;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UzHMSTest {

	/**
	 * This is a synchronized list, since replies may come from the module's own threads as well as
	 * the main thread.
	 */
	private final List<String> log = new Vector<>();
	/**
	 * JUnit builds a new instance for each test, so every test gets a fresh module and an empty
	 * log.
	 */
	private final UzHMS module = start();

	private UzHMS start() {
		// The application delegate runs first, and then the module is built on the web view of a
		// new activity.
		new MyApplication().onApplicationCreate(RuntimeEnvironment.getApplication(), new AppInfo());
		return new UzHMS(new UZWebView(Robolectric.setupActivity(Activity.class)));
	}

	private void installHmsCore() {
		Shadows.shadowOf(module.context().getPackageManager()).addPackage("com.huawei.hwid");
	}

	private String page(Object... steps) throws Exception {
		for (Object step : steps) {
			if (step instanceof Intent) {
				module.context().sendBroadcast((Intent) step);
			} else {
				// Appending " {}" gives every step a parameter object: "init" splits into init and
				// {}, while "setPassByMsg {\"flag\":false}" passes its JSON. Parameters must
				// contain no spaces, because only the second word is used.
				String[] words = (step + " {}").split(" ");
				UzHMS.class.getMethod("jsmethod_" + words[0], UZModuleContext.class).invoke(module, new UZModuleContext(words[1], log));
			}
			// Joins each thread whose class is nested in UzHMS, so replies from background work
			// arrive before the looper is drained.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getEnclosingClass() == UzHMS.class) {
					thread.join();
				}
			}
			// Runs the tasks posted to the main thread, including broadcast delivery to the
			// receiver.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		// The whole log is returned, so calling page() with no steps just flushes pending work and
		// shows every reply so far.
		return String.join(" ", log);
	}

	private Intent message(String msg) throws Exception {
		return new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg", msg.getBytes("UTF-8"));
	}

	@Test
	public void example() throws Exception {
		installHmsCore();
		// Prints the replies so they can be inspected by hand; nothing is asserted.
		System.out.println(page("init", "pushListener", message("hello"), "getToken", "getState"));
	}

	@Test
	public void initConnectsOnlyWithHmsCore() throws Exception {
		page("getToken", "deleteToken", "getState", "setPassByMsg", "init", "getToken");
		// Without HMS Core the availability stub reports code 1, and its resolveError starts an
		// activity for result, which is expected to carry request code 1001.
		assertEquals(1001, Shadows.shadowOf((Activity) module.context()).getNextStartedActivityForResult().requestCode);
		installHmsCore();
		// Stands in for the resolution screen returning success once HMS Core is present.
		module.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra(UzHMS.EXTRA_RESULT, 0));
		assertEquals("{\"status\":false} {\"status\":false} {\"status\":false} {\"status\":true} "
				+ "{\"status\":false} {\"code\":1} {\"status\":false} {\"status\":true}", page());
	}

	@Test
	public void tokenIsKeptUntilDeleted() throws Exception {
		installHmsCore();
		page("init", "getToken", "getToken");
		// The two token replies land at positions 2 and 3, and they must match because the stub
		// keeps its token until that token is deleted.
		String token = log.get(2);
		assertEquals(token, log.get(3));
		// The stub clears its token only when deleteToken gets the same value, so getState then
		// reports false and the next getToken creates a new UUID.
		page("deleteToken " + token, "getState", "getToken");
		assertEquals("[{\"status\":true}, {\"state\":false}]", log.subList(4, 6).toString());
		assertNotEquals(token, log.get(6));
	}

	@Test
	public void listeners() throws Exception {
		installHmsCore();
		// With pass-through turned off, the stub receiver drops the "off" message, so only the
		// later non-ASCII message reaches the listener, which also checks the UTF-8 round trip.
		page("init", "pushListener", "eventListener", "setPassByMsg {\"flag\":false}", message("off"), "setPassByMsg {\"flag\":true}",
				message("开"), new Intent("com.huawei.android.push.intent.CLICK").putExtra("event", "OPENED").putExtra("id", 7));
		assertEquals("[{\"msg\":\"开\"}, {\"id\":7,\"event\":\"OPENED\"}]", log.subList(2, 4).toString());
	}
}
