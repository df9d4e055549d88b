// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKPoiInfo): a found place's name and point.
package com.baidu.mapapi;

public class MKPoiInfo
{
	public String name;
	public GeoPoint pt;

	MKPoiInfo(String name, GeoPoint pt)
	{
		this.name = name;
		this.pt = pt;
	}
}
