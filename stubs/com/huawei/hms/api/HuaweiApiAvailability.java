// HMS SDK and HMS Core stand-in.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.*;

public class HuaweiApiAvailability {

	public static HuaweiApiAvailability getInstance() {
		return new HuaweiApiAvailability();
	}

	public int isHuaweiMobileServicesAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
			return 0;
		} catch (Exception e) {
			return 1;
		}
	}

	public boolean isUserResolvableError(int errorCode) {
		return errorCode == 1;
	}

	/**
	 * Starts an empty intent, not the real HMS Core resolution screen.
	 */
	public void resolveError(Activity activity, int errorCode, int requestCode) {
		activity.startActivityForResult(new Intent(), requestCode);
	}
}
