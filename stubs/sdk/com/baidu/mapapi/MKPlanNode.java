// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKPlanNode): a route end, given by its point.
package com.baidu.mapapi;

public class MKPlanNode
{
	public GeoPoint pt;
}
