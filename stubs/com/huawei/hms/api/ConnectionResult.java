// HMS SDK stand-in.
package com.huawei.hms.api;

public class ConnectionResult {

	private final int mErrorCode;

	public ConnectionResult(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
