// APICloud engine stand-in.
package com.uzmap.pkg.uzcore.uzmodule;

public class ApplicationDelegate {

	public void onApplicationCreate(android.content.Context context, AppInfo appInfo) {
	}
}
