/*
 * Negative-button listener for the FriendCircleShareListener dialog; its onClick is empty and the
 * owner is stored but unused.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class FriendCircleCancelListener implements DialogInterface.OnClickListener 
{
	final FriendCircleShareListener owner;
	
	FriendCircleCancelListener(final FriendCircleShareListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
