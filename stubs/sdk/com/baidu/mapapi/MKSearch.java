// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKSearch): looks names up in the small list of
// Beijing places in Place instead of the map service, and plans straight-line driving routes. Each
// result is posted to the listener on the main thread; a search that finds nothing gives error
// NOT_FOUND and a null result. Bus, transit and walking searches are not offered.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch
{
	public static final int ECAR_TIME_FIRST = 0;
	static final int NOT_FOUND = 100;

	private static int poiPageCapacity = 10;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public static void setPoiPageCapacity(int capacity)
	{
		poiPageCapacity = capacity;
	}

	public void init(BMapManager manager, MKSearchListener listener)
	{
		this.listener = listener;
	}

	// Routes are straight lines here, so no policy changes them.
	public void setDrivingPolicy(int policy)
	{
	}

	public void drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end)
	{
		final MKSearchListener to = listener;
		final MKDrivingRouteResult result = new MKDrivingRouteResult(new MKRoute(start.pt, end.pt));
		mainHandler.post(() -> to.onGetDrivingRouteResult(result, 0));
	}

	public void reverseGeocode(GeoPoint point)
	{
		final MKSearchListener to = listener;
		final MKAddrInfo result = new MKAddrInfo(Place.describe(point, true));
		mainHandler.post(() -> to.onGetAddrResult(result, 0));
	}

	public void suggestionSearch(String key)
	{
		final MKSearchListener to = listener;
		java.util.ArrayList<Place> found = Place.named(key, Integer.MAX_VALUE);
		final MKSuggestionResult result = found.isEmpty() ? null : new MKSuggestionResult(found);
		mainHandler.post(() -> to.onGetSuggestionResult(result, (result == null) ? NOT_FOUND : 0));
	}

	// Every known place is in Beijing, so the city is not looked at. Type 0 is a plain list.
	public void poiSearchInCity(String city, String key)
	{
		final MKSearchListener to = listener;
		java.util.ArrayList<Place> found = Place.named(key, poiPageCapacity);
		final MKPoiResult result = found.isEmpty() ? null : new MKPoiResult(found);
		mainHandler.post(() -> to.onGetPoiResult(result, 0, (result == null) ? NOT_FOUND : 0));
	}
}
