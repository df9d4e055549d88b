/*
 * Receives Baidu map search callbacks and uses only the suggestion result, turning it into strings
 * for the start or destination list; every other callback is empty. The address text watchers set
 * searchType before calling suggestionSearch, and this listener reads it when results come back.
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

/** 百度搜索地址结果监听器 */
class SuggestionSearchListener implements MKSearchListener {
	int searchType;

	final BookingTaxiActivity activity;

	SuggestionSearchListener(final BookingTaxiActivity activity) {
		// -1 matches neither list, so results arriving before a watcher sets 1 or 2 are stored in
		// items but shown nowhere.
		this.searchType = -1;
		this.activity = activity;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int error) {
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result,
			int error) {
	}

	@Override
	public void onGetDrivingRouteResult(
			MKDrivingRouteResult result, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type,
			int error) {
	}

	@Override
	public void onGetRGCShareUrlResult(String url, int error) {
	}

	/** 填充搜索地址结果 */
	@Override
	public void onGetSuggestionResult(MKSuggestionResult suggestionResult,
			int error) {
		// 如果返回结果正常且不为空，填充匹配的地址列表
		if ((error == 0) && (suggestionResult != null)) {
			// A non-zero error or null result leaves items and both lists untouched. Each entry is
			// city followed by key with no separator, so city A and key B give AB. Zero
			// suggestions give an empty list.
			int count = suggestionResult.getSuggestionNum();
			activity.items = new String[count];
			for (int i = 0; i < count; i++)
				activity.items[i] = (suggestionResult.getSuggestion(i).city + suggestionResult
						.getSuggestion(i).key);
			ArrayAdapter arrayAdapter = new ArrayAdapter(activity,
					R.layout.list_item, activity.items);
			// searchType is read when the callback runs, so a late reply goes to whichever list
			// the most recent edit picked.
			if (this.searchType == 1)
				activity.fromListView.setAdapter(arrayAdapter);
			else if (this.searchType == 2)
				activity.toListView.setAdapter(arrayAdapter);
		}
	}

	@Override
	public void onGetTransitRouteResult(
			MKTransitRouteResult result, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(
			MKWalkingRouteResult result, int error) {
	}
}
