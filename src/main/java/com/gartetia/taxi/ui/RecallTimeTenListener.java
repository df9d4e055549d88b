package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Radio-style wait choice: all four images are reset so only 10 shows selected, matching
 * app.timePlus.
 */
class RecallTimeTenListener implements View.OnClickListener {
	final RecallTaxiActivity activity;
	RecallTimeTenListener(RecallTaxiActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.waitTenButton.setImageResource(R.drawable.btn_time_10_selected);
		activity.waitTwentyButton.setImageResource(R.drawable.btn_time_20);
		activity.waitThirtyButton.setImageResource(R.drawable.btn_time_30);
		activity.waitSixtyButton.setImageResource(R.drawable.btn_time_60);
		activity.app.timePlus = 10;
	}
}
