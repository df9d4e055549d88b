/*
 * Waits one second on its own thread, then asks the splash handler to navigate. It sends message 0
 * when the splash preferences hold a non-empty phone, and 1 otherwise.
 */
package com.gartetia.taxi.ui;

import android.content.Context;
import android.content.SharedPreferences;

class SplashDelayThread extends Thread {
	final SplashActivity activity;
	SplashDelayThread(SplashActivity act) {
		super();
		activity = act;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
			String phone = prefs.getString("phone", "");
			if ( !phone.equals("") ) {
				activity.handler.sendEmptyMessage(0);				
			} else {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (InterruptedException e) {
			activity.handler.sendEmptyMessage(1);
			e.printStackTrace();
		}
	}		
}
