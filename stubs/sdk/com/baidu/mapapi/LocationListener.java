// Stand-in for the Baidu Map SDK (com.baidu.mapapi.LocationListener): receives the fixes that
// MKLocationManager relays from android.location.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener
{
	void onLocationChanged(Location location);
}
