/*
 * Screen that loads an HTML page bundled with the app into a WebView, with a back button handled
 * by TaxiTacticCloseListener.
 */
package com.gartetia.taxi.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.anyimob.weidache.R;

public class TaxiTacticActivity extends RootActivity {
	private ImageButton backButton;
	private WebView webView;
	private String pageUrl = "file:///android_asset/miji.html";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_tactic);
		backButton = (ImageButton) findViewById(R.id.taxibackbtn);
		backButton.setOnClickListener(new TaxiTacticCloseListener(this));
		webView = (WebView) findViewById(R.id.taxiwebview);
		webView.loadUrl(pageUrl);
	}
}
