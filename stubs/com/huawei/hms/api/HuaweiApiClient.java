// HMS SDK stand-in.
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiClient {

	private final ConnectionCallbacks mCallbacks;
	private final OnConnectionFailedListener mListener;
	private boolean mConnected;

	public HuaweiApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
		mCallbacks = callbacks;
		mListener = listener;
	}

	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public void connect(Activity activity) {
		int code = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity);
		mConnected = code == 0;
		if (mConnected) {
			mCallbacks.onConnected();
		} else {
			mListener.onConnectionFailed(new ConnectionResult(code));
		}
	}

	/**
	 * Always false, since this stub's connect finishes synchronously, unlike the real client.
	 */
	public boolean isConnecting() {
		return false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
