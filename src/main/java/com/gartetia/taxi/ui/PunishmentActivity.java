/*
 * Shows a back button and a WebView that loads a page bundled in the app's assets. The back
 * button's listener is built with this activity.
 */
package com.gartetia.taxi.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.anyimob.weidache.R;

/**
 * 违约处罚说明界面
 *
 */

public class PunishmentActivity extends RootActivity{
	
	// 顶部
	private ImageButton backButton;
	private WebView webView;
	// 加载的本地页面地址
	private String pageUrl = "file:///android_asset/defaultingPunishment.html";
	 
	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{       
		super.onCreate(savedInstanceState);
		setContentView(R.layout.punishment);

		backButton = (ImageButton)findViewById(R.id.honourback);
		backButton.setOnClickListener(new FinishClickListener(this));
		webView = (WebView)findViewById(R.id.honourwebview);
		webView.loadUrl(pageUrl);
	}
}
