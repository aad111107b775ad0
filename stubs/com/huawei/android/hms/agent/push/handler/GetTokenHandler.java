// HMS SDK stand-in.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

	void onResult(int rst);
}
