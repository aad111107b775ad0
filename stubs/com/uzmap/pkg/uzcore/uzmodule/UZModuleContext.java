// APICloud engine stand-in.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.List;
import org.json.*;

public class UZModuleContext extends JSONObject {

	private final List<String> mReplies;

	public UZModuleContext(String params, List<String> replies) throws JSONException {
		super(params);
		mReplies = replies;
	}

	/**
	 * Only records the reply; the delete flag is ignored.
	 */
	public void success(JSONObject ret, boolean delete) {
		mReplies.add(ret.toString());
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		mReplies.add(ret + " " + err);
	}
}
