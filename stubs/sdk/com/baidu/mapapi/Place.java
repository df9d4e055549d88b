// Part of the Baidu Map SDK stand-in (not an SDK class): the places its search knows, well-known
// spots in Beijing with approximate coordinates, and the naming and distance helpers it uses.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.Locale;

final class Place
{
	static final String CITY = "北京市";
	private static final int NEAR_METRES = 3000;
	private static final Place[] ALL =
	{
		new Place("天安门", "北京市东城区东长安街", 39908722, 116397499),
		new Place("北京站", "北京市东城区北京站街", 39902780, 116427150),
		new Place("北京西站", "北京市丰台区莲花池东路", 39894780, 116321470),
		new Place("北京南站", "北京市丰台区永外大街", 39865200, 116378500),
		new Place("王府井", "北京市东城区王府井大街", 39914700, 116411400),
		new Place("西单", "北京市西城区西单北大街", 39913300, 116374600),
		new Place("国贸", "北京市朝阳区建国门外大街", 39909000, 116460800),
		new Place("中关村", "北京市海淀区中关村大街", 39983800, 116316100),
		new Place("首都机场", "北京市顺义区首都机场路", 40079900, 116603100),
		new Place("北京大学", "北京市海淀区颐和园路", 39992800, 116305900),
		new Place("颐和园", "北京市海淀区新建宫门路", 39999900, 116275500),
		new Place("鸟巢", "北京市朝阳区国家体育场南路", 39992900, 116396600),
		new Place("三里屯", "北京市朝阳区三里屯路", 39933600, 116454500),
		new Place("前门", "北京市东城区前门大街", 39899300, 116398100),
		new Place("天坛", "北京市东城区天坛路", 39882200, 116406600),
	};

	final String name;
	final String address;
	final GeoPoint pt;

	private Place(String name, String address, int latitudeE6, int longitudeE6)
	{
		this.name = name;
		this.address = address;
		pt = new GeoPoint(latitudeE6, longitudeE6);
	}

	// The places whose name contains the trimmed key, at most limit of them, in list order.
	static ArrayList<Place> named(String key, int limit)
	{
		ArrayList<Place> found = new ArrayList<Place>();
		for (Place place : ALL)
		{
			if (found.size() < limit && place.name.contains(key.trim()))
			{
				found.add(place);
			}
		}
		return found;
	}

	// Names the closest place within NEAR_METRES, with its street when withAddress is set, or
	// gives the point's coordinates in degrees when no place is that close.
	static String describe(GeoPoint point, boolean withAddress)
	{
		Place near = null;
		for (Place place : ALL)
		{
			if (metres(point, place.pt) <= NEAR_METRES && (near == null || metres(point, place.pt) < metres(point, near.pt)))
			{
				near = place;
			}
		}
		if (near == null)
		{
			return String.format(Locale.US, "%.6f,%.6f", point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
		}
		return withAddress ? near.address + "(" + near.name + "附近)" : near.name + "附近";
	}

	// Great-circle (haversine) distance in whole metres.
	static int metres(GeoPoint a, GeoPoint b)
	{
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double halfLat = (lat2 - lat1) / 2;
		double halfLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6) / 2;
		double h = Math.sin(halfLat) * Math.sin(halfLat) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(halfLng) * Math.sin(halfLng);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}
}
