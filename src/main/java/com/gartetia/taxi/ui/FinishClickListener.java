/*
 * Click listener that closes PunishmentActivity by calling finish, returning to the screen below
 * it.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener 
{
	final PunishmentActivity activity;
	
	FinishClickListener(final PunishmentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
