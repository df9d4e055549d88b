// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKDrivingRouteResult): one plan holding the
// straight route MKSearch worked out; any other index gives null.
package com.baidu.mapapi;

public class MKDrivingRouteResult
{
	private final MKRoutePlan plan;

	MKDrivingRouteResult(MKRoute route)
	{
		plan = new MKRoutePlan(route);
	}

	public MKRoutePlan getPlan(int index)
	{
		return (index == 0) ? plan : null;
	}
}
