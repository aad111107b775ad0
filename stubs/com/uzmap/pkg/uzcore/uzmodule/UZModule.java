// APICloud engine stand-in.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.*;
import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

	private final Activity mActivity;

	public UZModule(UZWebView webView) {
		mActivity = (Activity) webView.getContext();
	}

	public Context context() {
		return mActivity;
	}

	public void runOnUiThread(Runnable action) {
		mActivity.runOnUiThread(action);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
