/*
 * Positive-button listener for the no-network dialog that opens the general system settings screen
 * from the activity reached through the receiver.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.content.Intent;

class SettingsDialogListener implements DialogInterface.OnClickListener 
{
	final NetworkReceiver receiver;
	
	SettingsDialogListener(final NetworkReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
        Intent internetIntent = new Intent (android.provider.Settings.ACTION_SETTINGS); 
        receiver.activity.startActivity(internetIntent);				
	}
}
