/*
 * Dialog click listener with an empty onClick; the AboutCallClick passed in is stored but never
 * read.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class AboutCallCancelClick implements DialogInterface.OnClickListener 
{
	final AboutCallClick owner;
	
	AboutCallCancelClick(final AboutCallClick owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
