// HMS SDK stand-in.
package com.huawei.android.hms.agent;

import android.app.*;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.support.api.push.HuaweiPush;

public class HMSAgent {

	public static void init(Application application) {
		HuaweiPush.HuaweiPushApi.sContext = application;
	}

	public static void connect(Activity activity, ConnectHandler handler) {
		handler.onConnect(HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity));
	}

	public static class Push {

		public static void getToken(GetTokenHandler handler) {
			HuaweiPush.HuaweiPushApi.getToken();
			// Reports 0 at once on the caller's thread; the real agent answers asynchronously.
			handler.onResult(0);
		}
	}
}
