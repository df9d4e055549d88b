/*
 * Map search callback for PassengerActivity: a reverse geocoding result becomes the stored address
 * text, and a driving route result fills in distance and estimated minutes. Every other callback
 * is empty.
 */
package com.gartetia.taxi.ui;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

class SearchResultListener implements MKSearchListener
{
	final PassengerActivity activity;
	
	SearchResultListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) 
	{
		// A null result stores two spaces rather than null, so readers of geoPosition never get
		// null.
		if (res == null) 
		{
			activity.app.getStorage().geoPosition = "  ";
    		return;
    	}
    	
		// strAddr is stored as returned.
		activity.app.getStorage().geoPosition = res.strAddr;
	}
	
	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) 
	{
	}
	
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) 
	{
		// A failed or empty search leaves the previous distance and texts unchanged.
		if (res == null || error != 0) 
		{
			return;
		}
		
		// Only the first route of the first plan is used, and the distance is taken as meters.
		activity.distance = res.getPlan(0).getRoute(0).getDistance();

		// Minutes assume 666.667 meters per minute, about 40 km/h: 2000 m gives about 3 before
		// distanceFormat formats it.
		activity.lateMinuteText.setText("" + activity.distanceFormat.format(activity.distance/666.667));
		
		// Meters divided by 1000 give kilometers: 2500 becomes 2.5.
		activity.lateDistanceText.setText("" + activity.distanceFormat.format(activity.distance/1000.0));
	}
	
	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) 
	{
	}
	
	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) 
	{
	}
	
	@Override
	public void onGetRGCShareUrlResult(String str, int error) 
	{
	}
	
	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) 
	{
	}
	
	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) 
	{
	}
	
	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) 
	{
	}
}
