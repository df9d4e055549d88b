/*
 * Fetches the recommend rule through TaxiApi with the activity and its app info, choosing the
 * action name by role. Any role other than Driver uses the user action.
 */
package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.booking.AppUtils;

class RecommendRuleRunnable implements Runnable {
	final RecommendActivity activity;

	RecommendRuleRunnable(RecommendActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		if (activity.recommendType == RecommendRole.Driver) {
			TaxiApi.getInstance().getRule(activity, activity.app.appInfo, AppUtils.newActionParams("recommend_partner"));
		} else {
			TaxiApi.getInstance().getRule(activity, activity.app.appInfo, AppUtils.newActionParams("recommend_user"));
		}
	}

}
