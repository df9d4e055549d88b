package com.gartetia.taxi.ui;

import android.widget.RadioGroup;

import com.anyimob.weidache.R;

//小费操作监听器
class TipRadioListener implements RadioGroup.OnCheckedChangeListener {
	final BookingTaxiActivity activity;

	TipRadioListener(final BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group,
			int checkedId) {
		// Maps each radio button to a tip of 0, 5, 10 or 20; any other id leaves tip
		// unchanged.
		if (checkedId == R.id.rdoBtnZero) {
			this.activity.tip = 0;
		}
		if (checkedId == R.id.rdoBtnFive) {
			this.activity.tip = 5;
		}
		if (checkedId == R.id.rdoBtnTen) {
			this.activity.tip = 10;
		}
		if (checkedId == R.id.rdoBtnTwenty)
			this.activity.tip = 20;
	}
}
