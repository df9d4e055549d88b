package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class ToggleClickListener implements View.OnClickListener {
	final CallTaxiActivity activity;

	ToggleClickListener(CallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Each click flips adviceShown; the advice image and the button background follow the new
		// value, with tipspress shown when it is true.
		this.activity.adviceShown = !this.activity.adviceShown;
		if (this.activity.adviceShown == true) {
			this.activity.adviceImage.setVisibility(View.VISIBLE);
			this.activity.adviceButton
					.setBackgroundResource(R.drawable.tipspress);
		} else {
			this.activity.adviceImage.setVisibility(View.GONE);
			this.activity.adviceButton.setBackgroundResource(R.drawable.tips);
		}
	}
}
