// HMS SDK stand-in.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

	void onConnect(int rst);
}
