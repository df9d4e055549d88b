/*
 * Click listener that opens MoreActivity; it uses startActivity, so no result comes back to the
 * passenger screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class PassengerMoreListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	PassengerMoreListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent();
		intent.setClass(activity, MoreActivity.class);
		activity.startActivity(intent);
	}
}
