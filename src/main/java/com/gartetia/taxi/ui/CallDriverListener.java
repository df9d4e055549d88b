package com.gartetia.taxi.ui;

import android.view.View;

class CallDriverListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	CallDriverListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The call-driver button only opens the call dialog.
	 */
	public void onClick(View v) 
	{
		activity.showCallDialog();			
	}
}
