// HMS SDK and HMS Core stand-in.
package com.huawei.hms.support.api.push;

import android.content.*;
import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiPush {

	public static class HuaweiPushApi {

		public static Context sContext;
		private static String sToken;
		static boolean sReceiveNormalMsg = true;

		public static void getToken() {
			if (sToken == null) {
				sToken = java.util.UUID.randomUUID().toString();
			}
			sContext.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra("token", sToken));
		}

		public static void deleteToken(HuaweiApiClient client, String token) {
			if (token.equals(sToken)) {
				sToken = null;
			}
		}

		public static void getPushState(HuaweiApiClient client) {
			// State here means only whether a token is held; the client argument is ignored.
			sContext.sendBroadcast(new Intent("com.huawei.intent.action.PUSH_STATE").putExtra("state", sToken != null));
		}

		public static void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
			sReceiveNormalMsg = enable;
		}
	}
}
