package com.gartetia.taxi.ui;

import android.view.View;

class PassengerRefreshListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	PassengerRefreshListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The refresh button only opens the call dialog.
	 */
	public void onClick(View v) 
	{
		activity.showCallDialog();			
	}
}
