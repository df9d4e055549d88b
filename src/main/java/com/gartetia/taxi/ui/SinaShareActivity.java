/*
 * Compose screen for a weibo share: it shows the stored user name, prefills the message and wires
 * back, send and a text watcher to helper classes. Those helpers reach package fields such as
 * weiboManager, contentEdit, wordCountView, maxWordLength and handler.
 */
package com.gartetia.taxi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartetia.taxi.data.UserPrefs;
import com.gartetia.taxi.data.WeiboManager;
import com.anyimob.weidache.R;

public class SinaShareActivity extends RootActivity {
	private ImageButton shareBackButton;
	TextView nickNameView;
	EditText contentEdit;
	TextView wordCountView;
	private Button sendButton;
	
	WeiboManager weiboManager;
	final int maxWordLength = 140;
	private final int firstFlag = 1 << 0;
	private final int secondFlag = 1 << 1;
	private final int thirdFlag = 1 << 2;
	String userName = null;
	
	/**
	 * Created when the activity instance is constructed, before onCreate runs.
	 */
	Handler handler = new SinaShareHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umeng_share_update);
		
		weiboManager = WeiboManager.init(this);
		userName = UserPrefs.getUsername(this);
		
		nickNameView = (TextView) findViewById(R.id.nickName);
		wordCountView = (TextView) findViewById(R.id.wordCount);
		
		// A null or empty name leaves nickNameView with its layout text.
		if (userName != null && !userName.equals("")) {
			nickNameView.setText(userName);
		}
		shareBackButton = (ImageButton) findViewById(R.id.shareback);
		shareBackButton.setOnClickListener(new SinaShareCloseListener(this));
		
		contentEdit = (EditText) findViewById(R.id.edit);
		// The watcher is added before the prefill, so the word count includes it from the start.
		contentEdit.addTextChangedListener(new SinaShareLimitWatcher(this));
		// The prefill is the share_sina_more string followed by a fixed mention.
		contentEdit.setText(getString(R.string.share_sina_more) + "@示例出行");
		
		sendButton = (Button) findViewById(R.id.btnSend);
		sendButton.setOnClickListener(new SinaShareSubmitListener(this));
	}
	
}
