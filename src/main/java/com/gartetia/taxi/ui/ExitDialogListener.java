package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.os.Process;

/**
 * Negative-button listener for the no-network dialog that ends the app by killing its own process;
 * the stored receiver is not used.
 */
class ExitDialogListener implements DialogInterface.OnClickListener 
{
	final NetworkReceiver receiver;
	
	ExitDialogListener(final NetworkReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Process.killProcess (Process.myPid()); 				
	}
}
