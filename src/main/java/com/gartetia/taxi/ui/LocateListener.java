/*
 * Click listener that recenters the map on the device's current location and zooms to level 16.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.baidu.mapapi.GeoPoint;

class LocateListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	LocateListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v) 
	{	
		// Nothing happens if the location overlay is not set up or has no fix yet, so the map
		// keeps its view.
		if (activity.locationOverlay != null)
		{
			GeoPoint currentPoint = activity.locationOverlay.getMyLocation();
			
			if (currentPoint != null)
			{
				activity.mapController.setCenter(currentPoint);
				
				// The zoom goes into the field, the map and storage, so all three agree.
				activity.zoomLevel = 16;
				activity.mapController.setZoom(activity.zoomLevel);
	        	activity.app.getStorage().setZoomLevel(activity.app.getApplicationContext(), activity.zoomLevel);
			}
		}
	}
}
