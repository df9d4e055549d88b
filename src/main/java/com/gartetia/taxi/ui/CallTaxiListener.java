/*
 * Click listener that opens CallTaxiActivity from the passenger screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class CallTaxiListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	CallTaxiListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{		
		Intent intent = new Intent(activity, CallTaxiActivity.class);
		// Request code 0 makes Android return the new screen's result to PassengerActivity's
		// onActivityResult.
		activity.startActivityForResult(intent, 0);
	}
}
