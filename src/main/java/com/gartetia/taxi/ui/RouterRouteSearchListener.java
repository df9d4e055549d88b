/*
 * Draws the first driving route from a map search on the route screen and fills its step list; the
 * other callbacks only log a warning. On success it stores the route, the step count and a new
 * adapter on the activity. It then shows the current step in the tip view and turns on the next
 * button for routes of more than one step.
 */
package com.gartetia.taxi.ui;

import android.util.Log;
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
import com.baidu.mapapi.RouteOverlay;

class RouterRouteSearchListener implements MKSearchListener {
	final RouterShowActivity activity;

	RouterRouteSearchListener(RouterShowActivity act) {
		activity = act;
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		// Any exception while reading the result is printed and swallowed, so an overlay added
		// before the failure stays on the map.
		try {
			// Only plan 0, route 0 is used. A missing plan, a missing route or no map view ends
			// the call without changes.
			if ( res == null ) return;
			if ( res.getPlan(0) == null ) return;
			if ( res.getPlan(0).getRoute(0) == null ) return;
			if ( activity.mapView == null ) return;
			activity.route = res.getPlan(0).getRoute(0);
			RouteOverlay overlay = new RouteOverlay(activity, activity.mapView);
			overlay.setData(activity.route);
			activity.mapView.getOverlays().add(overlay);
			activity.stepCount = activity.route.getNumSteps();
			// The tip shows the step at the activity's stepIndex, numbered from one; for example,
			// index 0 shows "1." followed by that step's text.
			activity.driveTipView.setText(activity.stepIndex + 1 + "." + activity.route.getStep(activity.stepIndex).getContent());
			// A route of one step has no next step, so next stays off.
			if (activity.stepCount > 1) {
				activity.nextButton.setClickable(true);
				activity.nextButton.setBackgroundResource(R.drawable.arrow_right_bg);
			}
			// The span is twice the start-to-end difference on each axis in microdegrees, so both
			// ends fit with a margin. For example, latitudes 1,000,000 apart give a span of
			// 2,000,000.
			activity.mapView.getController().zoomToSpan(Math.abs(activity.route.getStart().getLatitudeE6() - activity.route.getEnd().getLatitudeE6()) * 2, Math.abs(activity.route.getStart().getLongitudeE6() - activity.route.getEnd().getLongitudeE6()) * 2);
			activity.mapView.getController().animateTo(activity.route.getStart());
			activity.adapter = new ArrayAdapter<String>(activity, R.layout.list_item);
			for (int i = 0; i != activity.route.getNumSteps(); i++)
				activity.adapter.add((i + 1) + activity.route.getStep(i).getContent());
			activity.routeList.setAdapter(activity.adapter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		Log.w("fuck", "fuck7");
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		Log.w("fuck", "fuck8");
	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		Log.w("fuck", "fuck2");
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		Log.w("fuck", "fuck5");
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		Log.w("fuck", "fuck3");
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		Log.w("fuck", "fuck1");
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
		Log.w("fuck", "fuck4");
	}

	@Override
	public void onGetRGCShareUrlResult(String url, int error) {
		Log.w("fuck", "fuck6");
	}
}
