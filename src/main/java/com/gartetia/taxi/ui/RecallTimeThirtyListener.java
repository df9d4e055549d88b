package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Radio-style wait choice: all four images are reset so only 30 shows selected, matching
 * params.time.
 */
class RecallTimeThirtyListener implements View.OnClickListener {
	final RecallTaxiActivity activity;
	RecallTimeThirtyListener(RecallTaxiActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.timeTenImage.setImageResource(R.drawable.btn_time_10);
		activity.timeTwentyImage.setImageResource(R.drawable.btn_time_20);
		activity.timeThirtyImage.setImageResource(R.drawable.btn_time_30_selected);
		activity.timeSixtyImage.setImageResource(R.drawable.btn_time_60);
		activity.params.time = 30;
	}

}
