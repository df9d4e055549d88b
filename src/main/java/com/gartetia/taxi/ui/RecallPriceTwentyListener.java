package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Radio-style price choice: all four images are reset so only 20 shows selected, matching
 * app.pricePlus.
 */
class RecallPriceTwentyListener implements View.OnClickListener {
	final RecallTaxiActivity activity;
	RecallPriceTwentyListener(RecallTaxiActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.zeroButton.setImageResource(R.drawable.btn_price_0);
		activity.fiveButton.setImageResource(R.drawable.btn_price_5);
		activity.tenButton.setImageResource(R.drawable.btn_price_10);
		activity.twentyButton.setImageResource(R.drawable.btn_price_20_selected);
		activity.app.pricePlus = 20;
	}
}
