/*
 * Exposes Huawei push to the page's script. init must run first, because it sets the flag the
 * token, delete and state calls check, creates the shared client and starts connecting. Connection
 * outcomes are reported through the context saved by init as a JSON status, with an error code on
 * failure. Token, state and message results are not sent from here; their contexts go to
 * UzPushReceiver's static fields, and that receiver answers script. Before init, the token, delete
 * and state calls answer status false, and setPassByMsg does nothing.
 */
package com.dorrobex.uzhuaweipush;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UzHMS extends UZModule implements
		HuaweiApiClient.ConnectionCallbacks,HuaweiApiClient.OnConnectionFailedListener {

	private boolean isUseHMSPush;//表明是否使用哪个厂商的通道
	/**
	 * Context of the latest init call; initCallBack reports every connection outcome through it.
	 */
	private UZModuleContext mInitCallBack;
	
	private static final int REQUEST_HMS_RESOLVE_ERROR = 1001;
	/**
	 * Static, so all module instances share one client and each init replaces it; the threads
	 * below use whichever client is current.
	 */
	public static HuaweiApiClient mHuaweiApiClient;
	public static final String EXTRA_RESULT = "intent.extra.RESULT";
	
	public UzHMS(UZWebView webView) {
		super(webView);
		isUseHMSPush = false;
	}
	
	
	// ============================ 模块方法 ================================
	

	public void jsmethod_init(UZModuleContext moduleContext) {
		// Saved first so initCallBack has a target, both for the immediate report and for the
		// later connection callbacks.
		mInitCallBack = moduleContext;
		HMSAgent.init(AppContext.get());
		isUseHMSPush = true;
		// Reports success before connecting; onConnected reports success again, or a failure
		// reports false with a code, so script may get more than one result.
		initCallBack(true, 0);
		// This module serves as both the connection listener and the failure listener.
		mHuaweiApiClient = new HuaweiApiClient(this, this);
		mHuaweiApiClient.connect((Activity) context());
	}

	public void jsmethod_getToken(UZModuleContext moduleContext) {
		if (isUseHMSPush) {
			// The token arrives through UzPushReceiver using this saved context.
			UzPushReceiver.mGetTokenCallBack = moduleContext;
			HMSAgent.connect((Activity)context(), new ConnectHandler() {
				@Override
				public void onConnect(int rst) {
					Log.d("Tim", "huawei hms push connect result code:" + rst);
					// Zero means connected, and only then is the token requested; a non-zero
					// result at either step answers status false. A zero token result sends
					// nothing here.
					if (rst == 0) {
						HMSAgent.Push.getToken(new GetTokenHandler() {
							@Override
							public void onResult(int rst) {
								Log.d("Tim", "get huawei hms push token result code:" + rst);
								if (rst != 0) {
									statusCallBack(moduleContext, false);
								}
							}
						});
					} else {
						statusCallBack(moduleContext, false);
					}
					
				}
			});
		}else{
			statusCallBack(moduleContext, false);
		}
	}

	public void jsmethod_deleteToken(final UZModuleContext moduleContext) {
		if (isUseHMSPush) {
			// Read on the calling thread; deleteToken runs on a new thread, and status true is
			// sent once it returns.
			final String token = moduleContext.optString("token");
			new Thread() {
				@Override
				public void run() {
					HuaweiPush.HuaweiPushApi.deleteToken(mHuaweiApiClient, token);
					statusCallBack(moduleContext, true);
				}
			}.start();
		} else {
			statusCallBack(moduleContext, false);
		}
	}

	public void jsmethod_getState(final UZModuleContext moduleContext) {
		if (isUseHMSPush) {
			// The request runs on a new thread; the state comes back later through UzPushReceiver,
			// which answers via this saved context.
			UzPushReceiver.mGetStateCallBack = moduleContext;
			new Thread() {
				@Override
				public void run() {
					HuaweiPush.HuaweiPushApi.getPushState(mHuaweiApiClient);
				}
			}.start();
		} else {
			statusCallBack(moduleContext, false);
		}
	}

	public void jsmethod_setPassByMsg(final UZModuleContext moduleContext) {
		if(isUseHMSPush){     
			// Passes the script's flag to the client; no result is sent back in either branch.
			HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(mHuaweiApiClient, moduleContext.optBoolean("flag"));
		}
	}

	public void jsmethod_pushListener(final UZModuleContext moduleContext) {
		// Replaces any earlier listener, whether or not init has run.
		UzPushReceiver.mPushCallBack = moduleContext;
	}
	
	public void jsmethod_eventListener(UZModuleContext moduleContext) {
		UzPushReceiver.mEventCallBack = moduleContext;
	}
	
	// ============================ 内部接口 ================================
	

	public void onUpdateFailed(@NonNull ConnectionResult result) {
		// -3 marks a failed update and -2 below marks a suspended connection; other failures pass
		// the client's own error code.
		initCallBack(false, -3);
	}
	
	@Override
	public void onConnectionFailed(@NonNull final ConnectionResult result) {
		// Reports the failure first. Then, on the UI thread, a user-resolvable error is shown for
		// the user to fix, and the outcome returns in onActivityResult.
		initCallBack(false, result.getErrorCode());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int errorCode = result.getErrorCode();
				HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
				if (availability.isUserResolvableError(errorCode)) {
					availability.resolveError((Activity)context(), errorCode, REQUEST_HMS_RESOLVE_ERROR);
				}
			}
		});
	}

	@Override
	public void onConnected() {
		initCallBack(true, 0);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		initCallBack(false, -2);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reconnects only after an OK result with extra 0 (a missing extra also reads 0), and only
		// if the client is neither connecting nor connected, so no second connect starts.
		if (requestCode == REQUEST_HMS_RESOLVE_ERROR) {
			if (resultCode == Activity.RESULT_OK) {
				int result = data.getIntExtra(EXTRA_RESULT, 0);
				if (result == 0) {
					if(!mHuaweiApiClient .isConnecting() && !mHuaweiApiClient .isConnected()) {
						mHuaweiApiClient .connect((Activity)context());
					}
				}
			}
		}
	}
	
	
	// ============================ 私有方法 ================================
	
	
	private void initCallBack(boolean status, int code){
		// Success sends {status}; failure sends {status} plus an error {code}, e.g. status false
		// with code -2 for a suspension.
		JSONObject ret = new JSONObject();
		JSONObject err = new JSONObject();
		try {
			ret.put("status", status);
			if (!status) {
				err.put("code", code);
				mInitCallBack.error(ret, err, true);
			} else {
				mInitCallBack.success(ret, true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void statusCallBack(UZModuleContext moduleContext, boolean status){
		JSONObject ret = new JSONObject();
		try {
			ret.put("status", status);
			// Both outcomes go through success, carrying status true or false.
			moduleContext.success(ret, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private boolean isConnected() {
		// Null-checked because the client exists only after init.
		return mHuaweiApiClient != null && mHuaweiApiClient.isConnected();
	}
}
