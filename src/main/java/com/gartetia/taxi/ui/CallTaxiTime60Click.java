package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class CallTaxiTime60Click implements View.OnClickListener {

	final CallTaxiActivity activity;

	CallTaxiTime60Click(CallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Whatever view is clicked, the 60 option is marked selected and timePlus becomes 60; the
		// other options show their unselected images.
		this.activity.waitTenButton
				.setImageResource(R.drawable.btn_time_10);
		this.activity.waitTwentyButton
				.setImageResource(R.drawable.btn_time_20);
		this.activity.waitThirtyButton
				.setImageResource(R.drawable.btn_time_30);
		this.activity.waitSixtyButton
				.setImageResource(R.drawable.btn_time_60_selected);
		this.activity.app.timePlus = 60;
	}
}
