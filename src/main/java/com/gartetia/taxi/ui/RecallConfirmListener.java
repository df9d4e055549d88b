package com.gartetia.taxi.ui;

import android.view.View;

class RecallConfirmListener implements View.OnClickListener 
{
	final RecallTaxiActivity activity;

	RecallConfirmListener(final RecallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// RecallTaxiHandler sets result 1 and closes the screen once the server accepts the new
		// offer; a refusal is shown there and the screen stays open.
		activity.submitRecall(activity.app.timePlus, activity.app.pricePlus);
	}
}
