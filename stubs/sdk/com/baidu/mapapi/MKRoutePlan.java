// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKRoutePlan): a plan of one route; any other
// index gives null.
package com.baidu.mapapi;

public class MKRoutePlan
{
	private final MKRoute route;

	MKRoutePlan(MKRoute route)
	{
		this.route = route;
	}

	public MKRoute getRoute(int index)
	{
		return (index == 0) ? route : null;
	}
}
