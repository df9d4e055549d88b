/*
 * Click listener that opens RouterActivity; it uses startActivity, so no result comes back to the
 * passenger screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class PassengerRouterListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	PassengerRouterListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent();
		intent.setClass(activity, RouterActivity.class);
		activity.startActivity(intent);
	}
}
