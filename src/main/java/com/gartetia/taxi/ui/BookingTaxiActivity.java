/*
 * Drives the booking form. It has start and end address fields, each with a list view and a clear
 * icon, plus a time field, a tip radio group and a send button, each wired to a listener that
 * receives this activity. Place history is read from a local database into historyItems by
 * loadHistory and queryHistory. Suggestion searches run through a map manager kept on the
 * application object. That manager is started in initMap and onResume and stopped whenever this
 * screen pauses.
 */
package com.gartetia.taxi.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.app.AppGeneralListener;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.BookingDbHelper;
import com.gartetia.taxi.booking.PlaceCursorReader;
import com.anyimob.weidache.R;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKSearch;

/**
 * 预订车辆界面
 */
public class BookingTaxiActivity extends RootActivity implements
		ResponseCallback
{

	private MainApp app;

	private final String tableName = "booking_taxi";

	InputMethodManager inputMethodManager;

	EditText fromEditText, toEditText, timeEditText;

	RelativeLayout timeLayout, fromLayout, toLayout, extraLayout;

	Button backButton;

	private RadioGroup radioGroup;

	private Button sendButton;

	/**
	 * items starts as an empty array, and historyItems stays null until a history query has run.
	 */
	String[] items = new String[0], historyItems;

	ListView fromListView, toListView;

	ImageView clearFromImage, clearToImage;

	MKSearch search = null;
	SuggestionSearchListener searchListener = null;
	int tip = 0;

	/**
	 * Created during construction on the thread building the activity, so runnables posted to it
	 * run there.
	 */
	Handler handler = new Handler();

	final void loadHistory()
	{
		// Each call opens its own helper with the same name and version 1. It closes the cursor
		// and then the helper once the places are copied out, so no connection outlives the call.
		BookingDbHelper helper = new BookingDbHelper( this, "booking_taxi", null, 1 );
		Cursor cursor = helper.queryAll();
		historyItems = PlaceCursorReader.readPlaces( cursor );
		cursor.close();
		helper.close();
	}

	void queryHistory( String key )
	{
		BookingDbHelper helper = new BookingDbHelper( this, "booking_taxi", null, 1 );
		// Matching rows replace historyItems entirely rather than being merged with the previous
		// list.
		Cursor cursor = helper.queryByPrefix( key );
		historyItems = PlaceCursorReader.readPlaces( cursor );
		cursor.close();
		helper.close();
	}

	private void initMap()
	{
		// The manager lives on the application, so it is created and initialised with the API key
		// only once and reused on later calls. Starting it is repeated on every call.
		if ( app.mapManager == null )
		{
			app.mapManager = new BMapManager( getApplication() );
			app.mapManager.init( app.apiKey, new AppGeneralListener() );
		}
		app.mapManager.start();
		search = new MKSearch();
		searchListener = new SuggestionSearchListener(this);
		search.init( app.mapManager, searchListener );

		// Suggestion results are limited to 10 entries per page.
		MKSearch.setPoiPageCapacity( 10 );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		app = ( MainApp ) this.getApplication();

		// Must come before setContentView, because the framework rejects window features requested
		// after content is set.
		requestWindowFeature( Window.FEATURE_NO_TITLE );

		setContentView( R.layout.activity_booking_taxi );

		inputMethodManager = ( InputMethodManager ) this
				.getSystemService( Context.INPUT_METHOD_SERVICE );
		clearFromImage = ( ImageView ) findViewById( R.id.ivDelFrom );
		clearFromImage.setOnClickListener( new BookingClearListener(this) );
		clearToImage = ( ImageView ) findViewById( R.id.ivDelTo );
		clearToImage.setOnClickListener( new ClearTextClickListener(this) );

		backButton = ( Button ) findViewById( R.id.back );
		backButton.setOnClickListener( new PassengerNavClickListener(this) );

		timeLayout = ( RelativeLayout ) findViewById( R.id.layoutTime );
		fromLayout = ( RelativeLayout ) findViewById( R.id.layoutFrom );
		toLayout = ( RelativeLayout ) findViewById( R.id.layoutTo );
		/* 第二部分的layout */
		extraLayout = ( RelativeLayout ) findViewById( R.id.rl2 );

		fromListView = ( ListView ) findViewById( R.id.listFrom );
		fromListView.setOnItemClickListener( new StartSuggestionItemClickListener(this) );

		toListView = ( ListView ) findViewById( R.id.listTo );
		toListView.setOnItemClickListener( new EndSuggestionItemClickListener(this) );

		timeEditText = ( EditText ) findViewById( R.id.etTime );
		timeEditText.setInputType( InputType.TYPE_CLASS_TEXT );
		timeEditText.setOnClickListener( new ShowDatePickerClickListener(this) );

		fromEditText = ( EditText ) findViewById( R.id.etFrom );
		fromEditText.setOnTouchListener( new StartFieldTouchListener(this) );
		fromEditText.addTextChangedListener( new StartAddressTextWatcher(this) );

		toEditText = ( EditText ) findViewById( R.id.etTo );
		toEditText.setOnTouchListener( new EndFieldTouchListener(this) );
		toEditText.addTextChangedListener( new EndAddressTextWatcher(this) );

		radioGroup = ( RadioGroup ) findViewById( R.id.radioGroup );
		radioGroup.setOnCheckedChangeListener( new TipRadioListener(this) );

		sendButton = ( Button ) findViewById( R.id.btnSend );
		sendButton.setOnClickListener( new SaveBookingClickListener(this) );

		// Map setup runs after the views are bound, and it creates the search objects that
		// onResume later re-initialises.
		initMap();
	}

	/**
	 * API results are ignored on this screen.
	 */
	@Override
	public void onResult( ApiResponse result )
	{
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// 如果输入框打开了，则关闭输入框，然后相当于按了 后退
		if ( fromListView.getVisibility() == View.VISIBLE
				|| toListView.getVisibility() == View.VISIBLE )
		{
			// keyCode is not checked, so any key pressed while either list shows restores the
			// form, hides both lists and clear icons, and is consumed.
			backButton.setVisibility( View.VISIBLE );
			timeLayout.setVisibility( View.VISIBLE );
			fromLayout.setVisibility( View.VISIBLE );
			toLayout.setVisibility( View.VISIBLE );
			extraLayout.setVisibility( View.VISIBLE );
			fromListView.setVisibility( View.GONE );
			toListView.setVisibility( View.GONE );
			clearToImage.setVisibility( View.GONE );
			clearFromImage.setVisibility( View.GONE );
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	@Override
	protected void onPause()
	{
		// The null check keeps pausing from failing when no manager exists on the application.
		if ( app.mapManager != null )
		{
			app.mapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		// Restarting is skipped until initMap has created the search objects, and the search is
		// re-initialised with the same listener after the manager restarts.
		if ( ( app.mapManager != null ) && ( search != null )
				&& ( searchListener != null ) )
		{
			app.mapManager.start();
			search.init( app.mapManager, searchListener );
		}
		super.onResume();
	}

}
