/*
 * Phone-number registration in two requests, each on a new thread: requestVerifyCode sends only
 * the mobile, and register sends mobile, code and promoter. onResult turns the replies into
 * RegistHandler messages: code 201 gives what 1 on success or 2 with the message, and code 202
 * gives 3 on success or 4 with the message. A successful registration also stores the returned
 * DriverStats and saves them to preferences. The typed phone and code survive recreation through
 * the saved instance state.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.api.model.DriverStats;
import com.gartetia.taxi.app.MainApp;
import com.anyimob.weidache.R;

import java.util.HashMap;

public class UserRegistActivity extends RootActivity implements ResponseCallback {

	ProgressDialog progressDialog;

	private ImageButton backButton;
	Button sendCodeButton;
	Button finishButton;

	EditText phoneEdit;
	EditText codeEdit;
	EditText inviterEdit;
	
	private TextView serviceView;
	/**
	 * The runtime simple class name, used as the tag for the debug logs.
	 */
	private final String logTag = this.getClass().getSimpleName();
	String codeText = "";
	String mobileText = "";
	String promoterText = "";
	
	CountDownTimer countDownTimer = null;
	boolean isFirstStart = false;
	Handler handler = new RegistHandler(this);

	/**
	 * The mobile is trimmed before it is sent, and the form holds that one field.
	 */
	final void requestVerifyCode() {
		// 1. Prepare data
		String mobile = phoneEdit.getText().toString().trim();
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("mobile", mobile);
		// 2. Send request.
		Thread registThread = new Thread(new RegistRunnable(this, form));
		registThread.start();
	}

	/**
	 * Values are used exactly as passed; unlike requestVerifyCode, nothing is trimmed here.
	 */
	final void register(String mobile, String verifycode, String promoter) {
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("mobile", mobile);
		form.put("verifycode", verifycode);
		form.put("promoter", promoter);
		Log.d(logTag, form.toString());

		Thread registThread = new Thread(new UserRegistRequestTask(this, form));
		registThread.start();
	}

	@Override
	public void onResult(ApiResponse ar) {
		if (ar.code == 201) {
			Message msg = new Message();
			if (ar.status == 200) {
				msg.what = 1;
				handler.sendMessage(msg);
			} else {
				msg.what = 2;
				msg.obj = ar.message;
				handler.sendMessage(msg);
			}
		} else if (ar.code == 202) {
			// ar.data must be a DriverStats or the cast throws; the storage is then saved through
			// the application context.
			if (ar.status == 200) {
				handler.sendEmptyMessage(3);
				MainApp app = (MainApp) getApplication();
				app.getStorage().stats = (DriverStats) ar.data;
				app.getStorage().savePreferences(app.getApplicationContext());
			} else {
				Message msg = new Message();
				msg.what = 4;
				msg.obj = ar.message;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_regist);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等...");

		backButton = (ImageButton) findViewById(R.id.registerback);
		sendCodeButton = (Button) findViewById(R.id.btnSendCode);
		finishButton = (Button) findViewById(R.id.btnfinish);
		phoneEdit = (EditText) findViewById(R.id.editphone);
		codeEdit = (EditText) findViewById(R.id.editcode);
		inviterEdit = (EditText) findViewById(R.id.invitor);
		
		serviceView = (TextView) findViewById(R.id.servicenum);
		serviceView.setOnClickListener(new UserRegistCallListener(this));

		sendCodeButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.code));
		finishButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.send));
		sendCodeButton.setEnabled(false);
		finishButton.setEnabled(false);
	
		// The intent must carry an action extra, because equals is called on it. start hides the
		// back button and sets isFirstStart; calltaxi and any other value differ only in the back
		// button's background.
		String action = getIntent().getStringExtra("action");
		if (action.equals("start")) {
			isFirstStart = true;
			backButton.setVisibility(View.INVISIBLE);
		} else if (action.equals("calltaxi")) {
			// 点击取消
			backButton.setBackgroundResource(R.drawable.back_select);
			backButton.setVisibility(View.VISIBLE);
		} else {
			// 点击取消
			backButton.setBackgroundResource(R.drawable.back_more_selector);
			backButton.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(new UserRegistCloseListener(this));
		
		finishButton.setOnClickListener(new UserRegistFormSubmitListener(this));
		sendCodeButton.setOnClickListener(new UserRegistCodeListener(this));
		
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));		
		inviterEdit.addTextChangedListener(new InviterPhoneTextWatcher(this));
		
		// The watchers above are already attached, so restoring these texts runs them just as
		// typing would. Both keys are written by onSaveInstanceState.
		if (savedInstanceState != null) {
			Log.d(logTag, "savedInstanceState");
			
			String mobile = savedInstanceState.getString("ap_mobile");
			String code = savedInstanceState.getString("ap_code");
			
			phoneEdit.setText(mobile.toCharArray(), 0, mobile.length());		
			codeEdit.setText(code.toCharArray(), 0, code.length());
		}
	}

	/**
	 * Only calls super; the two fields are restored in onCreate instead.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Saved under the keys that onCreate reads back, ap_mobile and ap_code.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d(logTag, "onSaveInstanceState");

		// preserve
		String mobile = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();

		savedInstanceState.putString("ap_mobile", mobile);
		savedInstanceState.putString("ap_code", code);
		
	}
}
