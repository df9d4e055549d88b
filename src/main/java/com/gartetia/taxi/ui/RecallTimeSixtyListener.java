package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Radio-style wait choice: all four images are reset so only 60 shows selected, matching
 * params.time.
 */
class RecallTimeSixtyListener implements View.OnClickListener {
	final RecallTaxiActivity activity;
	RecallTimeSixtyListener(RecallTaxiActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.timeTenImage.setImageResource(R.drawable.btn_time_10);
		activity.timeTwentyImage.setImageResource(R.drawable.btn_time_20);
		activity.timeThirtyImage.setImageResource(R.drawable.btn_time_30);
		activity.timeSixtyImage.setImageResource(R.drawable.btn_time_60_selected);
		activity.params.time = 60;
	}

}
