/*
 * Dialog click listener with an empty onClick; the activity passed in is stored but never read.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class PassengerDialogNoOpListener implements DialogInterface.OnClickListener 
{
	final PassengerActivity activity;
	
	PassengerDialogNoOpListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
