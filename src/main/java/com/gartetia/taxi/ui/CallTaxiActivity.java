/*
 * Runs the voice taxi request. Holding the speak button records an AMR file to external storage,
 * and releasing it checks the length. Short clips are discarded; longer ones open a confirmation
 * dialog whose two buttons have their own listeners. sendVoiceOrder packs the passenger's id,
 * phone, position, voice file and extras into a map for a worker thread. The application's price
 * and wait extras are reset to 0 and 10 on creation. onResult turns API responses into messages
 * for the handler.
 */
package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.AppUtils;
import com.gartetia.taxi.data.AudioRecorder;
import com.anyimob.weidache.R;

import java.io.File;
import java.util.HashMap;

public class CallTaxiActivity extends RootActivity implements ResponseCallback
{

	private ImageButton backButton;
	Button adviceButton;
	ImageButton zeroPriceButton, fivePriceButton, tenPriceButton,
			twentyPriceButton, waitTenButton, waitTwentyButton,
			waitThirtyButton, waitSixtyButton;
	private Button speakButton;
	ImageView adviceImage;

	private TextView voiceErrorText;

	private Animation progressAnimation;

	private ImageView progressBar;

	private Context context;

	private AudioRecorder recorder;

	String fileName, recordPath;

	MainApp app;

	boolean adviceShown = false;

	ProgressDialog progressDialog;

	/**
	 * Timestamps of press and release; their difference decides whether a clip is long enough.
	 */
	private long startTime = 0L;
	private long endTime = 0L;
	/**
	 * Set only when recording actually started, so a release after a failed press does nothing.
	 */
	private boolean recordingActive = false;

	Handler handler;
	{
		// Built in an instance initializer, before the constructor body, on the thread that
		// creates the activity.
		handler = new TransferResultHandler(this);
	}

	final void sendVoiceOrder( String voicePath, int waitTime, int price )
	{
		MainApp app = ( MainApp ) getApplication();

		String mobile = app.getStorage().stats.mobile;
		String uid = app.getStorage().stats.uid;
		// Coordinates become strings by concatenation, since every map value must be a String.
		String latitude = "" + app.getStorage().latitude;
		String longitude = "" + app.getStorage().longitude;
		String pos = app.getStorage().geoPosition;

		HashMap<String, String> map = new HashMap<String, String>();

		// 乘客ID
		map.put( "uid", uid );
		// 乘客电话
		map.put( "mobile", mobile );
		// 乘客位置的纬度
		map.put( "latitude", latitude );
		// 乘客位置的经度
		map.put( "longitude", longitude );
		// 乘客地址
		map.put( "pos", pos );
		// 目前使用的固定参数
		map.put( "acodec", "amr_nb" );
		// 录音文件名
		map.put( "voice", voicePath );
		// 加价部分
		map.put( "priceplus", "" + price );
		// 等待时间
		map.put( "timeplus", "" + waitTime );
		// The map is handed to a new thread, so this method returns immediately.
		Thread thread = new Thread(new TransferRunnable(this,map));
		thread.start();
	}

	final boolean onVoiceTouch( View v, MotionEvent event )
	{
		if ( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			// Without mounted external storage nothing is recorded and recordingActive stays
			// false, so the later release is ignored.
			if ( !Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) )
			{
				AppUtils.showLongToast( context,
						"未检测到SD卡，叫车功能无法正常运行" );
			}
			else
			{
				progressAnimation.startNow();
				recordingActive = true;
				voiceErrorText.setVisibility( View.VISIBLE );
				voiceErrorText.setText( R.string.voice_recording );
				startTime = System.currentTimeMillis();

				// The press time in milliseconds names the file, so recordings started in
				// different milliseconds get different names.
				fileName = startTime + ".amr";

				recorder.start( fileName );
			}
		}
		else if ( event.getAction() == MotionEvent.ACTION_UP )
		{
			if ( recordingActive )
			{
				progressAnimation.cancel();
				recorder.stop();
				// The path assumes the file sits directly under the external storage root.
				recordPath = Environment.getExternalStorageDirectory() + "/"
						+ fileName;
				recordingActive = false;
				endTime = System.currentTimeMillis();
				// Whole seconds come from integer division: 2999 ms gives 2 and is rejected below,
				// while 3000 ms gives 3 and passes.
				int time = ( int ) ( ( endTime - startTime ) / 1000 );
				Log.e( "TEST", "duration: " + time );
				if ( time < 3 )
				{
					voiceErrorText.setText( R.string.voice_error );
					File file = new File( Environment
							.getExternalStorageDirectory()
							+ "/"
							+ fileName );
					// The too-short clip is removed so it cannot be sent later.
					if ( file.exists() )
					{
						file.delete();
					}
				}
				else
				{
					voiceErrorText.setVisibility( View.INVISIBLE );
					// onCreateDialog builds dialog id 1 into the send confirmation.
					showDialog( 1 );
				}
			}
		}
		// Returning false leaves the event unconsumed, so the button keeps its normal touch
		// handling.
		return false;
	}

	private void initViews()
	{
		backButton = ( ImageButton ) findViewById( R.id.back );
		adviceButton = ( Button ) findViewById( R.id.voice_btn_advice );
		zeroPriceButton = ( ImageButton ) findViewById( R.id.voice_btn_zero );
		fivePriceButton = ( ImageButton ) findViewById( R.id.voice_btn_five );
		tenPriceButton = ( ImageButton ) findViewById( R.id.voice_btn_ten );
		twentyPriceButton = ( ImageButton ) findViewById( R.id.voice_btn_twenty );
		waitTenButton = ( ImageButton ) findViewById( R.id.voice_btn_wait_ten );
		waitTwentyButton = ( ImageButton ) findViewById( R.id.voice_btn_wait_tw );
		waitThirtyButton = ( ImageButton ) findViewById( R.id.voice_btn_wait_ts );
		waitSixtyButton = ( ImageButton ) findViewById( R.id.voice_btn_wait_st );
		speakButton = ( Button ) findViewById( R.id.btn_speak );
		adviceImage = ( ImageView ) findViewById( R.id.voice_img_advice );
		voiceErrorText = ( TextView ) findViewById( R.id.voiceError );
		progressBar = ( ImageView ) findViewById( R.id.voice_progressbar );

		// These preselected images match the values set in onCreate: price extra 0 and wait extra
		// 10.
		zeroPriceButton.setImageResource( R.drawable.btn_price_0_selected );
		waitTenButton.setImageResource( R.drawable.btn_time_10_selected );

		progressAnimation = AnimationUtils.loadAnimation( this,
				R.anim.progressbar_anim );

		progressAnimation.setRepeatCount( Animation.INFINITE );

		progressAnimation.setInterpolator( new LinearInterpolator() );

		progressBar.setAnimation( progressAnimation );

		// Cancelled right after attaching so the spinner stays idle until a press calls startNow.
		progressAnimation.cancel();

		backButton.setOnClickListener( new CancelClickListener(this) );
		adviceButton.setOnClickListener( new ToggleClickListener(this) );
		zeroPriceButton.setOnClickListener( new PriceZeroListener(this) );
		fivePriceButton.setOnClickListener( new PriceFiveListener(this) );
		tenPriceButton.setOnClickListener( new PriceTenListener(this) );
		twentyPriceButton.setOnClickListener( new PriceTwentyListener(this) );
		waitTenButton.setOnClickListener( new CallTaxiTime10Click(this));
		waitTwentyButton.setOnClickListener( new CallTaxiTime20Click(this));
		waitThirtyButton.setOnClickListener( new CallTaxiTime30Click(this));
		waitSixtyButton.setOnClickListener( new CallTaxiTime60Click(this) );
		speakButton.setOnTouchListener( new DelegatingTouchListener(this) );

	}

	Dialog createTipDialog()
	{
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle( R.string.tip_top );
		ad.setMessage( R.string.confirm_send );
		// Labels and slots are crossed. The positive button shows the cancel text and uses
		// ClearFileDialogListener, while the negative button shows the send text and uses
		// StartTransferDialogListener.
		ad.setPositiveButton( R.string.cancel, new ClearFileDialogListener(this) );
		ad.setNegativeButton( R.string.dialog_send, new StartTransferDialogListener(this));
		return ad.create();
	}

	@Override
	public void onResult( ApiResponse result )
	{
		Message msg = new Message();
		// Only code 205 is forwarded. Status 200 sends what 1 with the data, 8010 sends what 3,
		// and any other status sends what 2 with the message.
		if ( result.code == 205 )
		{
			if ( result.status == 200 )
			{
				msg.what = 1;
				msg.obj = result.data;
				handler.sendMessage( msg );
			}
			else if ( result.status == 8010 )
			{
				msg.what = 3;
				handler.sendMessage( msg );
			}
			else
			{
				msg.obj = result.message;
				msg.what = 2;
				handler.sendMessage( msg );
			}
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		this.setContentView( R.layout.activity_voice );
		app = ( MainApp ) this.getApplication();
		// Resets the shared extras each time the screen opens, matching the preselected buttons.
		app.pricePlus = 0;
		app.timePlus = 10;
		initViews();
		// context is assigned after initViews; it is only read when the speak button is pressed.
		context = this;
		recorder = new AudioRecorder();
	}

	@Override
	protected Dialog onCreateDialog( int id )
	{
		Dialog dialog = null;
		// Only id 1 yields a dialog; any other id returns null.
		switch ( id )
		{
		case 1:
			dialog = createTipDialog();
			break;
		default:
			break;
		}
		return dialog;
	}

}
