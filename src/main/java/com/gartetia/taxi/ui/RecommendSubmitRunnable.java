package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.booking.AppUtils;

class RecommendSubmitRunnable implements Runnable {
	final RecommendActivity activity;
	final String mobile;

	RecommendSubmitRunnable(RecommendActivity act, String mobile) {
		activity = act;
		this.mobile = mobile;
	}

	@Override
	public void run() {
		// The role picks recommendPartner or recommendUser. Both send the stored driver id and the typed phone number.
		if (activity.recommendType == RecommendRole.Driver) {
			TaxiApi.getInstance().recommendPartner(activity, activity.app.appInfo, AppUtils.newUserParams(
					activity.app.getStorage().stats.driverId, mobile));
		} else {
			TaxiApi.getInstance().recommendUser(activity, activity.app.appInfo, AppUtils.newUserParams(
					activity.app.getStorage().stats.driverId, mobile));
		}
	}

}
