// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKRoute): a straight drive from start to end,
// its length the great-circle distance, worded as three steps (set off, drive N metres heading a
// compass direction, arrive). No road network is used.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKRoute
{
	private static final String[] HEADINGS = { "北", "东北", "东", "东南", "南", "西南", "西", "西北" };

	private final GeoPoint start;
	private final GeoPoint end;
	private final int distance;
	private final ArrayList<MKStep> steps = new ArrayList<MKStep>();

	MKRoute(GeoPoint start, GeoPoint end)
	{
		this.start = start;
		this.end = end;
		distance = Place.metres(start, end);
		double north = end.getLatitudeE6() - start.getLatitudeE6();
		double east = (end.getLongitudeE6() - start.getLongitudeE6()) * Math.cos(Math.toRadians(start.getLatitudeE6() / 1E6));
		// Bearing in degrees clockwise from north, rounded to the nearest of eight directions.
		int heading = (int) Math.round((Math.toDegrees(Math.atan2(east, north)) + 360) / 45) % 8;
		steps.add(new MKStep("从" + Place.describe(start, false) + "出发"));
		steps.add(new MKStep("向" + HEADINGS[heading] + "行驶" + distance + "米"));
		steps.add(new MKStep("到达" + Place.describe(end, false)));
	}

	public int getDistance()
	{
		return distance;
	}

	public int getNumSteps()
	{
		return steps.size();
	}

	public MKStep getStep(int index)
	{
		return steps.get(index);
	}

	public GeoPoint getStart()
	{
		return start;
	}

	public GeoPoint getEnd()
	{
		return end;
	}
}
