// Stand-in for the Baidu Map SDK (com.baidu.mapapi.RouteOverlay): an overlay for a route. Nothing
// is drawn, so the route it is given is not kept.
package com.baidu.mapapi;

import android.app.Activity;

public class RouteOverlay extends Overlay
{
	public RouteOverlay(Activity activity, MapView mapView)
	{
	}

	public void setData(MKRoute route)
	{
	}
}
