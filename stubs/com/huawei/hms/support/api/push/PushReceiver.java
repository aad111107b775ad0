// HMS SDK and HMS Core stand-in.
package com.huawei.hms.support.api.push;

import android.content.*;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Actions are matched by suffix only, and every other action is handled as a message.
		if (action.endsWith("REGISTRATION")) {
			onToken(context, intent.getStringExtra("token"));
		} else if (action.endsWith("CLICK")) {
			onEvent(context, intent.getStringExtra("event"), intent.getExtras());
		} else if (action.endsWith("STATE")) {
			onPushState(context, intent.getBooleanExtra("state", false));
		} else if (HuaweiPush.HuaweiPushApi.sReceiveNormalMsg) {
			onPushMsg(context, intent.getByteArrayExtra("msg"));
		}
	}

	public abstract void onToken(Context context, String token);

	public abstract void onPushMsg(Context context, byte[] msg);

	public abstract void onEvent(Context context, String event, Bundle extras);

	public abstract void onPushState(Context context, boolean pushState);
}
