// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MapActivity): the plain Activity that map
// screens extend. It keeps no map state; MapView needs no binding to the manager here.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity
{
	public void initMapActivity(BMapManager manager)
	{
	}

	protected abstract boolean isRouteDisplayed();

	protected boolean isLocationDisplayed()
	{
		return false;
	}
}
