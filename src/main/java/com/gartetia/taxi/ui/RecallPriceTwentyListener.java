package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Radio-style price choice: all four images are reset so only 20 shows selected, matching
 * params.price.
 */
class RecallPriceTwentyListener implements View.OnClickListener {
	final RecallTaxiActivity activity;
	RecallPriceTwentyListener(RecallTaxiActivity act) {
		activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.priceZeroImage.setImageResource(R.drawable.btn_price_0);
		activity.priceFiveImage.setImageResource(R.drawable.btn_price_5);
		activity.priceTenImage.setImageResource(R.drawable.btn_price_10);
		activity.priceTwentyImage.setImageResource(R.drawable.btn_price_20_selected);
		activity.params.price = 20;
	}
}
