/*
 * Close button handler that finishes the taxi tactic activity on any click.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class TaxiTacticCloseListener implements View.OnClickListener {
	final TaxiTacticActivity activity;
	TaxiTacticCloseListener(TaxiTacticActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		 activity.finish();
	}
}
