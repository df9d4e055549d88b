package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Radio-style wait choice: all four images are reset so only 60 shows selected, matching
 * app.timePlus.
 */
class RecallTimeSixtyListener implements View.OnClickListener {
	final RecallTaxiActivity activity;
	RecallTimeSixtyListener(RecallTaxiActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.waitTenButton.setImageResource(R.drawable.btn_time_10);
		activity.waitTwentyButton.setImageResource(R.drawable.btn_time_20);
		activity.waitThirtyButton.setImageResource(R.drawable.btn_time_30);
		activity.waitSixtyButton.setImageResource(R.drawable.btn_time_60_selected);
		activity.app.timePlus = 60;
	}

}
