/*
 * Hides the location icon while the start field has focus. If the field loses focus while empty,
 * it shows the icon again, marks the start as picked and clears the tip.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class RouterStartFocusListener implements View.OnFocusChangeListener {
	final RouterActivity activity;

	RouterStartFocusListener(RouterActivity act) {
		activity = act;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.locationIcon.setVisibility(View.GONE);
		} else {
			if (activity.startEdit.getText().toString().equals("")) {
				activity.locationIcon.setVisibility(View.VISIBLE);
				activity.startPicked = true;
				activity.tipView.setText("");
			}
		}
	}
}
