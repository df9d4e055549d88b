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
		// Maps each radio button to a pageIndex of 0, 5, 10 or 20; any other id leaves pageIndex
		// unchanged.
		if (paramInt == R.id.rdoBtnZero) {
			this.activity.pageIndex = 0;
		}
		if (paramInt == R.id.rdoBtnFive) {
			this.activity.pageIndex = 5;
		}
		if (paramInt == R.id.rdoBtnTen) {
			this.activity.pageIndex = 10;
		}
		if (paramInt == R.id.rdoBtnTwenty)
			this.activity.pageIndex = 20;
	}
}
