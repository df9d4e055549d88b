/*
 * Route planning form: the user types a start and an end, picks matching places from a suggestion
 * list, and the begin button opens RouterShowActivity with both positions. poiList holds the
 * places behind the list rows, and onItemClick copies the picked one into whichever field has
 * focus, setting startPicked or endPicked. The start defaults to the location kept in app storage.
 * The map manager lives on MainApp and is shared with RouterShowActivity; this screen starts it on
 * create and resume and stops it on pause.
 */
package com.gartetia.taxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetia.taxi.app.AppGeneralListener;
import com.gartetia.taxi.app.MainApp;
import com.anyimob.weidache.R;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKSearch;

import java.util.ArrayList;

public class RouterActivity extends RootActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private MainApp app;
	
	private ImageButton backButton;
	private ImageButton beginButton;
	
	EditText startEdit;
	private EditText endEdit;
	TextView tipView;
	ImageView locationIcon;
	ListView routeList;
	ArrayAdapter adapter;
	
	InputMethodManager inputMethodManager;
	private GeoPoint startPoint, endPoint;

	MKSearch search = null;
	private RouterPoiSearchListener searchListener = null;

	ArrayList<MKPoiInfo> poiList = new ArrayList<MKPoiInfo>();
	/**
	 * Start counts as picked from the outset because startPoint begins at the stored current
	 * location; the end must be chosen from the list.
	 */
	boolean startPicked = true;
	boolean endPicked = false;

	/**
	 * The BMapManager is created and initialised once per application and reused afterwards, while
	 * start runs on every call. The page capacity is a static setting that applies to all MKSearch
	 * instances.
	 */
	private void initMap() {
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(app.apiKey, new AppGeneralListener());
		}
		app.mapManager.start();
		search = new MKSearch();
		searchListener = new RouterPoiSearchListener(this);
		search.init(app.mapManager, searchListener);		
		MKSearch.setPoiPageCapacity(10);    // 设置检索的每页POI个数
	}
	
	public void initViews() {
		// Find buttons and register click events.
		backButton = (ImageButton) findViewById(R.id.routerback);
		backButton.setOnClickListener(this);
		beginButton = (ImageButton) findViewById(R.id.routerbegin);
		beginButton.setOnClickListener(this);
		
		tipView = (TextView) findViewById(R.id.tip_tv);
		routeList = (ListView) findViewById(R.id.routelist_lv);
		routeList.setOnItemClickListener(this);
		locationIcon = (ImageView) findViewById(R.id.mylocation_iv);
		
		startEdit = (EditText) findViewById(R.id.start_et);
		startEdit.setOnFocusChangeListener(new RouterStartFocusListener(this));
		startEdit.addTextChangedListener(new RouterStartTextWatcher(this));
		endEdit = (EditText) findViewById(R.id.end_et);
		endEdit.addTextChangedListener(new RouterEndTextWatcher(this));		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.routerback:
			finish();
			break;
		case R.id.routerbegin:
			if (!startPicked) {
				tipView.setText("请从提示列表中选则匹配的起点位置");
				return;
			}
			
			if (!endPicked) {
				tipView.setText("请从提示列表中选择匹配的终点位置");
				return;
			}
			
			Intent intent = new Intent();
			// While locationIcon is visible the start comes from the stored coordinates and
			// address, not from startPoint and the start field.
			if (locationIcon.getVisibility() == View.VISIBLE) {
				intent.putExtra("start_latitude", app.getStorage().latitude);
				intent.putExtra("start_longitude", app.getStorage().longitude);
				intent.putExtra("start_position", app.getStorage().geoPosition); // 用户手机的地址,
			} else {
				// Micro-degree integers are divided by 1E6 into degrees, for example 39915000
				// becomes 39.915.
				intent.putExtra("start_latitude", startPoint.getLatitudeE6() / 1E6);
				intent.putExtra("start_longitude", startPoint.getLongitudeE6() / 1E6);
				intent.putExtra("start_position", startEdit.getText().toString());
			}
			
			intent.putExtra("end_latitude", endPoint.getLatitudeE6() / 1E6);
			intent.putExtra("end_longitude", endPoint.getLongitudeE6() / 1E6);
			intent.putExtra("end_position", endEdit.getText().toString());
			intent.setClass(RouterActivity.this, RouterShowActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		app = (MainApp) getApplication();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_router);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		initViews();
		initMap();
		
		// Stored degrees are scaled to micro-degrees and truncated toward zero by the int cast.
		startPoint = new GeoPoint((int)(app.getStorage().latitude * 1E6), (int)(app.getStorage().longitude * 1E6));
		endPoint = new GeoPoint(0, 0);
	}

	/**
	 * Row position indexes poiList, so list rows must keep the same order as poiList. If neither
	 * field has focus nothing is picked and only the tip is cleared.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		// hide the keyboard
		inputMethodManager.hideSoftInputFromWindow(routeList.getWindowToken(), 0);

		String selected = ((TextView) view).getText().toString();

		if (startEdit.hasFocus()) {
			startEdit.setText(selected);
			startPoint = poiList.get(pos).pt;
			startPicked = true;
		} else if (endEdit.hasFocus()) {
			endEdit.setText(selected);
			endPoint = poiList.get(pos).pt;
			endPicked = true;
		}

		tipView.setText("");
	}

	@Override
	protected void onPause() {
		if (app.mapManager != null) {
			app.mapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The null checks skip the restart when initMap has not run; search is bound to the
		// listener again after the manager restarts.
		if (app.mapManager != null && search != null && searchListener != null) {
			app.mapManager.start();
			search.init(app.mapManager, searchListener);
		}
		super.onResume();
	}
	
}
