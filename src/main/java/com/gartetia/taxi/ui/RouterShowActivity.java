/*
 * Shows a driving route between the start and end coordinates passed in the launching intent, as a
 * map or as a list, with one step's directions at a time. onCreate builds the views, starts the
 * shared map manager and issues a time-first driving search whose result goes to
 * RouterRouteSearchListener. route, stepIndex and stepCount are package fields shared with that
 * listener; previous and next move stepIndex and keep each button clickable only where a move in
 * that direction exists. The switch button toggles map and list using its tag.
 */
package com.gartetia.taxi.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetia.taxi.app.AppGeneralListener;
import com.gartetia.taxi.app.MainApp;
import com.anyimob.weidache.R;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;

public class RouterShowActivity extends MapActivity implements View.OnClickListener {
	private MainApp app;

	private ImageButton backButton;
	private ImageButton switchButton;
	private TextView startView, endView;
	private RelativeLayout mapLayout;
	private LinearLayout listLayout;
	ListView routeList;
	MapView mapView;
	ArrayAdapter adapter;
	TextView driveTipView;
	private Button previousButton;
	Button nextButton;
	
	private MKSearch search = null;
	private RouterRouteSearchListener searchListener = null;
	MKRoute route;
	int stepIndex = 0;
	int stepCount = 0;
    
    /**
     * Converts degrees to the micro-degree integers GeoPoint takes, truncating toward zero: 30.5
     * becomes 30500000.
     */
    public static GeoPoint toGeoPoint(double latitude, double longitude) {
    	return new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
    } 

	private void searchRoute() {
		MKPlanNode startNode = new MKPlanNode();
		// Missing coordinate extras read as 0 degrees.
		startNode.pt = toGeoPoint(getIntent().getDoubleExtra("start_latitude", 0),
				getIntent().getDoubleExtra("start_longitude", 0));

		MKPlanNode endNode = new MKPlanNode();
		endNode.pt = toGeoPoint(getIntent().getDoubleExtra("end_latitude", 0),
				getIntent().getDoubleExtra("end_longitude", 0));

		search.setDrivingPolicy(MKSearch.ECAR_TIME_FIRST);
		// Empty city names are passed, so the nodes are located by their points alone.
		search.drivingSearch("", startNode, "", endNode);
	}
	
	private void initMap() {
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(app.apiKey, new AppGeneralListener());
		}
		app.mapManager.start();
		
		search = new MKSearch();
		searchListener = new RouterRouteSearchListener(this);
		search.init(app.mapManager, searchListener);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public void initViews() {
		// Find buttons and register click events.
		backButton = (ImageButton) findViewById(R.id.routershowback);
		backButton.setOnClickListener(this);
		switchButton = (ImageButton) findViewById(R.id.routerswitch);
		switchButton.setOnClickListener(this);
		
		driveTipView = (TextView) findViewById(R.id.driveTip_tv);
		previousButton = (Button) findViewById(R.id.previousTip_btn);
		previousButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.nextTip_btn);
		nextButton.setOnClickListener(this);
		// setOnClickListener makes both clickable: previous stays off at step 0, next until a route arrives.
		previousButton.setClickable(false);
		nextButton.setClickable(false);
		
		startView = (TextView) findViewById(R.id.start_tv);
		startView.setText(getIntent().getStringExtra("start_position"));
		endView = (TextView) findViewById(R.id.end_tv);
		endView.setText(getIntent().getStringExtra("end_position"));
		
		routeList = (ListView) findViewById(R.id.route_lv);
		
		mapLayout = (RelativeLayout) findViewById(R.id.map_rl);
		listLayout = (LinearLayout) findViewById(R.id.list_ll);
		
		mapView = (MapView) findViewById(R.id.route_mv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.routershowback:
			finish();
			break;
		case R.id.routerswitch:
			// The tag must already hold text that parses as an int, or parseInt throws; 0 means
			// the map is showing, and each click flips it between 0 and 1.
			if (Integer.parseInt(switchButton.getTag().toString()) == 0) {
				switchButton.setTag(1);
				switchButton.setBackgroundResource(R.drawable.btn_switch_list);
				mapLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
			} else {
				switchButton.setTag(0);
				switchButton.setBackgroundResource(R.drawable.btn_switch_map);
				mapLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.previousTip_btn:
			// Stepping back from the last step re-enables next: with stepCount 5, index 4 moves to
			// 3, which equals stepCount - 2. Reaching index 0 disables previous.
			stepIndex--;
			if (stepIndex == 0) {
				previousButton.setClickable(false);
				previousButton.setBackgroundResource(R.drawable.btn_prev_disable);
			}
			if (stepIndex == stepCount -2) { // only toggle the status.
				nextButton.setClickable(true);
				nextButton.setBackgroundResource(R.drawable.arrow_right_bg);
			}
			// Steps are shown numbered from 1, so index 2 displays as 3.
			driveTipView.setText((stepIndex + 1) + "." + route.getStep(stepIndex).getContent());
			break;
		case R.id.nextTip_btn:
			// With stepCount 2, one click moves from 0 to 1, which both disables next and enables
			// previous.
			stepIndex++;			
			if (stepIndex == stepCount-1) { // the end point, only toggle the status.
				nextButton.setClickable(false);
				nextButton.setBackgroundResource(R.drawable.btn_next_disable);
			}
			if (stepIndex == 1) {
				previousButton.setClickable(true);
				previousButton.setBackgroundResource(R.drawable.arrow_left_bg);
			}
			driveTipView.setText((stepIndex + 1) + "." + route.getStep(stepIndex).getContent());
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, which the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_router_show);
		app = (MainApp) getApplication();
		
		// initMap must precede searchRoute, which needs search to exist.
		initViews();
		initMap();
		searchRoute();
		// Extending MapActivity rather than RootActivity, this class calls com.umeng.a.a_2.c
		// itself and pairs a_2.a with pause and a_2.b with resume.
		com.umeng.a.a_2.c(this);
	}

	@Override
	public void onPause() {
		if (app.mapManager != null) {
			app.mapManager.stop();
		}
	    com.umeng.a.a_2.a(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		// The null checks skip the restart when initMap has not run.
		if (app.mapManager != null && search != null && searchListener != null) {
			app.mapManager.start();
			search.init(app.mapManager, searchListener);
		}
	    com.umeng.a.a_2.b(this);
		super.onResume();
	}

	
}
