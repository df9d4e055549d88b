package com.gartetia.taxi.ui;

import android.widget.RadioGroup;

import com.anyimob.weidache.R;

//小费操作监听器
class TipRadioListener implements RadioGroup.OnCheckedChangeListener {
	final BookingTaxiActivity activity;

	TipRadioListener(final BookingTaxiActivity paramBookingTaxiActivity) {
		this.activity = paramBookingTaxiActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup paramRadioGroup,
			int paramInt) {
		// Maps each radio button to a tip of 0, 5, 10 or 20; any other id leaves tip
		// unchanged.
		if (paramInt == R.id.rdoBtnZero) {
			this.activity.tip = 0;
		}
		if (paramInt == R.id.rdoBtnFive) {
			this.activity.tip = 5;
		}
		if (paramInt == R.id.rdoBtnTen) {
			this.activity.tip = 10;
		}
		if (paramInt == R.id.rdoBtnTwenty)
			this.activity.tip = 20;
	}
}
