/*
 * Click listener that flips the map's traffic layer and swaps the button icon to match.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class TrafficToggleListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	TrafficToggleListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The icon is chosen from the state before the flip: traffic on now means it is turning
		// off, so the normal icon shows.
		if (PassengerActivity.mapView.isTraffic())
		{
			activity.trafficButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.traffic_normal));
		}
		else
		{
			activity.trafficButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.traffic_lock));
		}
		
		PassengerActivity.mapView.setTraffic(!PassengerActivity.mapView.isTraffic());
	}
}
