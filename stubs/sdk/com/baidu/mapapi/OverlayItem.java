// Stand-in for the Baidu Map SDK (com.baidu.mapapi.OverlayItem): a marked point with a title.
package com.baidu.mapapi;

public class OverlayItem
{
	private final GeoPoint point;
	private final String title;

	public OverlayItem(GeoPoint point, String title, String snippet)
	{
		this.point = point;
		this.title = title;
	}

	public GeoPoint getPoint()
	{
		return point;
	}

	public String getTitle()
	{
		return title;
	}
}
