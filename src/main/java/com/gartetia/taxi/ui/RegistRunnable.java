/*
 * Wraps the verification-code request as a Runnable; run passes the activity, the MainApp's
 * appInfo and the caller's params to TaxiApi.getCode.
 */
package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

// 申请验证码的异步请求类
class RegistRunnable implements Runnable {
	final UserRegistActivity activity;

	final HashMap params;

	RegistRunnable(final UserRegistActivity activity,
			final HashMap params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		// 调用API 申请验证码
		TaxiApi.getInstance().getCode(this.activity,
				((MainApp) this.activity.getApplication()).appInfo,
				this.params);
	}
}
