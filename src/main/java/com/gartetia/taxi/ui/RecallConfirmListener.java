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
		// The result is set and the screen closed as soon as submitRecall returns. Code 1 matches
		// the one RecallTaxiHandler sets.
		activity.submitRecall(activity.app.pageSize, activity.app.count);
		
	    Intent intent = new Intent(activity, PassengerActivity.class);
	    activity.setResult(1, intent);
	    activity.finish();
	}
}
