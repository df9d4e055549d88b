// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKPoiResult): one page of places found by
// MKSearch.poiSearchInCity.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKPoiResult
{
	private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	MKPoiResult(List<Place> places)
	{
		for (Place place : places)
		{
			pois.add(new MKPoiInfo(place.name, place.pt));
		}
	}

	public ArrayList<MKPoiInfo> getAllPoi()
	{
		return pois;
	}
}
