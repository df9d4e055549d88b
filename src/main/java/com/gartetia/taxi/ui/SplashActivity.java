package com.gartetia.taxi.ui;

import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: after one second SplashDelayThread picks the next screen by the saved phone
 * number, and the handler opens it.
 */
public class SplashActivity extends RootActivity {
	/** Preferences file that holds the registered number under "phone". */
	public static final String PREFS_NAME = "userinfo";
	Handler handler = new SplashNavigationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SplashDelayThread(this).start();
	}
}
