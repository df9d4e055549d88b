// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MyLocationOverlay): once enabled, follows the
// device's fixes through its own MKLocationManager and remembers the last one. It draws nothing.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;

public class MyLocationOverlay extends Overlay
{
	private final MKLocationManager locations;
	private Location last;
	private boolean enabled;

	public MyLocationOverlay(Context context, MapView mapView)
	{
		locations = new MKLocationManager(context);
	}

	public void enableMyLocation()
	{
		enabled = true;
		locations.start();
		locations.requestLocationUpdates(new LocationListener()
		{
			@Override
			public void onLocationChanged(Location location)
			{
				last = location;
			}
		});
	}

	public boolean isMyLocationEnabled()
	{
		return enabled;
	}

	// Null until the first fix.
	public GeoPoint getMyLocation()
	{
		if (last == null)
		{
			return null;
		}
		return new GeoPoint((int) (last.getLatitude() * 1E6), (int) (last.getLongitude() * 1E6));
	}
}
