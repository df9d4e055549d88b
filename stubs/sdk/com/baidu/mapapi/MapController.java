// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MapController): keeps the centre and zoom level
// (3 to 18) that MapView projects with. Moves happen at once, without animation.
package com.baidu.mapapi;

public class MapController
{
	private final MapView view;
	GeoPoint center = new GeoPoint(39915000, 116404000);
	int zoom = 12;

	MapController(MapView view)
	{
		this.view = view;
	}

	public void setCenter(GeoPoint point)
	{
		center = point;
		view.requestLayout();
	}

	public void animateTo(GeoPoint point)
	{
		setCenter(point);
	}

	public void setZoom(int level)
	{
		zoom = Math.max(3, Math.min(18, level));
		view.requestLayout();
	}

	// Takes the closest zoom at which the span fits inside the view.
	public void zoomToSpan(int latSpanE6, int lngSpanE6)
	{
		int level = 18;
		while (level > 3 && (latSpanE6 * scale(level) > view.getHeight() || lngSpanE6 * scale(level) > view.getWidth()))
		{
			level--;
		}
		setZoom(level);
	}

	double scale()
	{
		return scale(zoom);
	}

	// Pixels per micro-degree: at level 0, 256 pixels span 360 degrees.
	private static double scale(int level)
	{
		return 256.0 * (1 << level) / 360E6;
	}
}
