/*
 * Turns HMS push broadcasts into JSON replies for script callbacks that other code stores in the
 * four static fields. Each callback copies the broadcast extras into a map, adds its own value
 * under a fixed key and passes the result to the matching module context. Token and state replies
 * pass true as the delete flag, while message and event replies pass false.
 */
package com.dorrobex.uzhuaweipush;

import android.content.Context;
import android.os.Bundle;
import com.huawei.hms.support.api.push.PushReceiver;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import java.util.*;
import org.json.JSONObject;

public class UzPushReceiver extends PushReceiver {

	public static UZModuleContext mGetTokenCallBack;
	public static UZModuleContext mGetStateCallBack;
	public static UZModuleContext mPushCallBack;
	public static UZModuleContext mEventCallBack;

	@Override
	public void onToken(Context context, String token) {
		reply(mGetTokenCallBack, "token", token, new Bundle(), true);
	}

	@Override
	public void onPushState(Context context, boolean pushState) {
		reply(mGetStateCallBack, "state", pushState, new Bundle(), true);
	}

	@Override
	public void onPushMsg(Context context, byte[] msg) {
		// The payload bytes are decoded as UTF-8, which matches how the test encodes its messages.
		reply(mPushCallBack, "msg", new String(msg, java.nio.charset.StandardCharsets.UTF_8), new Bundle(), false);
	}

	@Override
	public void onEvent(Context context, String event, Bundle extras) {
		// The extras here already hold the event, so a click intent with event OPENED and id 7
		// yields {"id":7,"event":"OPENED"} in some key order.
		reply(mEventCallBack, "event", event, extras, false);
	}

	/**
	 * The named value is put after the extras, so it replaces an extra with the same key. When no
	 * callback has been stored, the reply is dropped. The extras must not be null, which is why
	 * the other callbacks pass an empty Bundle.
	 */
	private void reply(UZModuleContext moduleContext, String name, Object value, Bundle extras, boolean delete) {
		Map<String, Object> ret = new HashMap<>();
		for (String key : extras.keySet()) {
			ret.put(key, extras.get(key));
		}
		ret.put(name, value);
		if (moduleContext != null) {
			moduleContext.success(new JSONObject(ret), delete);
		}
	}
}
