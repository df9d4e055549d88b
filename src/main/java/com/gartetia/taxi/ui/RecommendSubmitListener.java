/*
 * Submit button handler that calls the activity's submit, which is the same path the Done key
 * takes.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class RecommendSubmitListener implements View.OnClickListener {
	final RecommendActivity activity;
	RecommendSubmitListener(RecommendActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}

}
