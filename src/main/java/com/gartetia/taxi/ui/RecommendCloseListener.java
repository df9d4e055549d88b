/*
 * Close button handler that finishes the recommend activity on any click.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class RecommendCloseListener implements View.OnClickListener {
	final RecommendActivity activity;

	RecommendCloseListener(RecommendActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
