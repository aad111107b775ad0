/*
 * Holds one process-wide Application in a static field; get returns null until set has been
 * called.
 */
package com.dorrobex.uzhuaweipush;

import android.app.Application;

public class AppContext {

	private static Application sApplication;

	public static void set(Application application) {
		sApplication = application;
	}

	public static Application get() {
		return sApplication;
	}
}
