/*
 * Negative-button listener for the ShareWeixinDialogListener dialog; its onClick is empty and the
 * owner is stored but unused.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnClickListener 
{
	final ShareWeixinDialogListener owner;
	
	ShareCancelListener(final ShareWeixinDialogListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
