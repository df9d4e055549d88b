/*
 * Lets the passenger send the current order again with an added price and a longer wait. The
 * screen highlights the buttons that match the price and time already held on the application
 * object. Each option, send and cancel button gets its own listener built with this activity.
 * submitRecall collects the stored user, position and order id plus the chosen amounts and sends
 * them on a separate thread. Only code-207 results come back through onResult, which posts them to
 * the handler. Back returns result code 2 to the caller.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.app.MainApp;
import com.anyimob.weidache.R;

import java.util.HashMap;

/**
 * 加价叫车功能
 *
 */

public class RecallTaxiActivity extends RootActivity implements ResponseCallback{

	// +$0
	ImageButton zeroButton;
	// +$5
	ImageButton fiveButton;
	// +$10
	ImageButton tenButton;
	// +$20
	ImageButton twentyButton;
	// +10min
	ImageButton waitTenButton;
	// +20min
	ImageButton waitTwentyButton;
	// +30min
	ImageButton waitThirtyButton;
	// +60min
	ImageButton waitSixtyButton;
	// 发送加价叫车请求
	private ImageButton sendButton;
	// 取消加价叫车
	private ImageButton cancelButton;
	
	/**
	 * Supplies the stored user and position data and the earlier price and time choices.
	 */
	MainApp app;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revoice);
		app = (MainApp)this.getApplication();
		initViews();
	}
	
	private void initViews() {
		zeroButton = (ImageButton) findViewById(R.id.revoice_btn_zero);		
		fiveButton = (ImageButton) findViewById(R.id.revoice_btn_five);		
		tenButton = (ImageButton) findViewById(R.id.revoice_btn_ten);		
		twentyButton = (ImageButton) findViewById(R.id.revoice_btn_twenty);
		waitTenButton = (ImageButton) findViewById(R.id.revoice_btn_wait_ten);		
		waitTwentyButton = (ImageButton) findViewById(R.id.revoice_btn_wait_tw);		
		waitThirtyButton = (ImageButton) findViewById(R.id.revoice_btn_wait_ts);
		waitSixtyButton = (ImageButton) findViewById(R.id.revoice_btn_wait_st);				
		sendButton = (ImageButton) findViewById(R.id.revoice_send_btn);
		cancelButton = (ImageButton)findViewById(R.id.revoice_cancel_btn);
		
		// 继承首次叫车的选择
		if(app.pricePlus == 0){
			zeroButton.setImageResource(R.drawable.btn_price_0_selected);
		}else if(app.pricePlus == 5){
			fiveButton.setImageResource(R.drawable.btn_price_5_selected);
		}else if(app.pricePlus == 10){
			tenButton.setImageResource(R.drawable.btn_price_10_selected);
		}else if(app.pricePlus == 20){
			twentyButton.setImageResource(R.drawable.btn_price_20_selected);
		}
		// Likewise, a timePlus other than 10, 20, 30 or 60 highlights no wait button.
		if(app.timePlus == 10){
			waitTenButton.setImageResource(R.drawable.btn_time_10_selected);
		}else if(app.timePlus == 20){
			waitTwentyButton.setImageResource(R.drawable.btn_time_20_selected);
		}else if(app.timePlus == 30){
			waitThirtyButton.setImageResource(R.drawable.btn_time_30_selected);
		}else if(app.timePlus == 60){
			waitSixtyButton.setImageResource(R.drawable.btn_time_60_selected);
		}
		
		// 为加价和时间按钮添加监听，更新选中状态
		zeroButton.setOnClickListener(new PriceZeroClickListener(this));
		fiveButton.setOnClickListener(new PriceFiveClickListener(this));
		tenButton.setOnClickListener(new PriceTenClickListener(this));
		twentyButton.setOnClickListener(new RecallPriceTwentyListener(this));
        waitTenButton.setOnClickListener(new RecallTimeTenListener(this));
        waitTwentyButton.setOnClickListener(new RecallTimeTwentyListener(this));
        waitThirtyButton.setOnClickListener(new RecallTimeThirtyListener(this));
        waitSixtyButton.setOnClickListener(new RecallTimeSixtyListener(this));
		
		//  取消按钮
        cancelButton.setOnClickListener(new RecallCancelListener(this));	
	       
        sendButton.setOnClickListener(new RecallConfirmListener(this));

	}
	
	/**
	 * 加价叫车请求 
	 */
	final void submitRecall(int timeplus, int priceplus){ 
		String mobile = app.getStorage().stats.mobile;
		String userid = app.getStorage().stats.uid;
		String lat = ""+app.getStorage().latitude;
		String lng = ""+app.getStorage().longitude;
		String pos = app.getStorage().geoPosition;
		String orderid = ""+app.getStorage().orderId;
		HashMap<String,String> args = new HashMap<String, String>();
		args.put("uid", userid);
		args.put("mobile", mobile);
		args.put("latitude", lat);
		args.put("longitude", lng);
		args.put("pos", pos);
		args.put("orderid", orderid);
		args.put("priceplus", priceplus+"");
		args.put("timeplus", timeplus+"");
		
		// The request runs on its own thread; its response arrives in onResult.
		new Thread(new RecallSubmitTask(this, args)).start();
	}
	
	/**
	 * Created during construction on the main thread, so messages posted from onResult are handled
	 * there.
	 */
	Handler handler = new RecallTaxiHandler(this);
	
	@Override
	public void onResult(ApiResponse resp) {
		Message msg = new Message();
		if(resp.code == 207){
			if(resp.status == 200){
				msg.what = 1;
				msg.obj = resp.data;
				handler.sendMessage(msg);
			}else{
				msg.obj = resp.message; 
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// The caller sees result code 2; the Intent only names PassengerActivity as its class and
		// carries no extras.
		this.setResult(2, new Intent(RecallTaxiActivity.this, PassengerActivity.class));
		this.finish();
	}
}
