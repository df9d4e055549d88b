// Stand-in for the Baidu Map SDK (com.baidu.mapapi.Overlay): something MapView holds in
// getOverlays() and offers taps to. Nothing is drawn.
package com.baidu.mapapi;

public class Overlay
{
	public boolean onTap(GeoPoint point, MapView mapView)
	{
		return false;
	}
}
