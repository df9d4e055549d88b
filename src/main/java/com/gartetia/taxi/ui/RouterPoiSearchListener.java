/*
 * Receives map search callbacks for the route screen and turns place search results into the
 * suggestion list, ignoring every other callback. The results are kept on the activity in poiList,
 * and the adapter shows their names.
 */
package com.gartetia.taxi.ui;

import android.widget.ArrayAdapter;

import com.anyimob.weidache.R;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

class RouterPoiSearchListener implements MKSearchListener {
	final RouterActivity activity;

	RouterPoiSearchListener(RouterActivity act) {
		activity = act;
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		// A failed search or a null result returns early, which leaves the previous poiList and
		// adapter in place.
		if (error != 0 || res == null) {
			return;
		}
		activity.poiList = res.getAllPoi();
		// Names are copied in order, so adapter position i always matches poiList entry i; a pick
		// by list position can therefore index poiList directly.
		String[] names = new String[activity.poiList.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = activity.poiList.get(i).name;
		}
		activity.adapter = new ArrayAdapter<String>(activity, R.layout.list_item, names);
		activity.routeList.setAdapter(activity.adapter);
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onGetRGCShareUrlResult(String url, int error) {
	}
}
