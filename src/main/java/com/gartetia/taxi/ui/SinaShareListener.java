/*
 * Click listener that opens SinaShareActivity; it uses startActivity, so no result is returned.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class SinaShareListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	SinaShareListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(activity, SinaShareActivity.class);
		activity.startActivity(intent);
	}
}
