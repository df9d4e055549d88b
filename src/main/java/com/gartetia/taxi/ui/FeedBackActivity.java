/*
 * Sends the typed comments, with the mobile number from the app's stored stats, to the server on a
 * new background thread. The reply comes back through onResult, which wraps it in a Message for
 * FeedBackResultHandler, so the result is handled on that handler's looper rather than on the
 * thread that delivered it.
 */
package com.gartetia.taxi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ResponseCallback;
import com.gartetia.taxi.app.MainApp;
import com.anyimob.weidache.R;

import java.util.HashMap;

public class FeedBackActivity extends RootActivity implements ResponseCallback{
	ImageButton backButton;
	Button submitButton;
	EditText commentsEdit;

	ProgressDialog progressDialog;


	String pendingContent = "";


	Handler handler = new FeedBackResultHandler(this);


	void sendFeedback(String comments){

		MainApp app = (MainApp)getApplication();
		String mobile = app.getStorage().stats.mobile;
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("mobile", mobile);
		params.put("content", ""+comments);

		new Thread(new FeedBackSubmitRunnable(this, params)).start();
	}


	@Override
	public void onResult(ApiResponse info) {

		// A fresh Message is built per reply. Only code 102 produces one: status 200 sends what 1
		// carrying the response data, and any other status sends what 2 carrying the response
		// message. Replies with other codes send nothing.
		Message msg = new Message();
		
		// 102: feedback request, 200: success
		if(info.code==102){
			if(info.status==200){
				msg.what = 1;
				msg.obj = info.data;
				handler.sendMessage(msg);
			} else {
				msg.obj = info.message ;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		backButton = (ImageButton)findViewById(R.id.aboutback);
		submitButton = (Button)findViewById(R.id.abouthandUp);

		commentsEdit = (EditText)findViewById(R.id.edtCommentsSuggestions);

		backButton.setOnClickListener(new FeedBackCloseClick(this));
		submitButton.setOnClickListener(new FeedBackSubmitClick(this));

	}
}
