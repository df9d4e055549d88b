package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

// 上传订单的后台任务
class TransferRunnable implements Runnable {

	final CallTaxiActivity activity;

	final HashMap params;

	TransferRunnable(CallTaxiActivity activity,
			HashMap params) {
		this.activity = activity;
		this.params = params;
	}

	/**
	 * The application must be MainApp for the cast; params are passed to orderTaxi as given.
	 */
	@Override
	public void run() {
		// 调用上传订单的Api
		TaxiApi.getInstance().orderTaxi(this.activity,
				((MainApp) this.activity.getApplication()).appInfo,
				this.params);

	}

}
