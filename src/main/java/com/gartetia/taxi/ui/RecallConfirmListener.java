package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class RecallConfirmListener implements View.OnClickListener 
{
	final RecallTaxiActivity activity;

	RecallConfirmListener(final RecallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The result is set and the screen closed as soon as sendRecall returns. Code 1 matches
		// the one RecallTaxiHandler sets.
		activity.sendRecall(activity.recallParams.waitSeconds, activity.recallParams.price);
		
	    Intent intent = new Intent(activity, PassengerActivity.class);
	    activity.setResult(1, intent);
	    activity.finish();
	}
}
