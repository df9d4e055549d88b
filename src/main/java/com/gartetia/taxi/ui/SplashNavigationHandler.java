/*
 * Leaves the splash screen based on the message's what value. 0 opens the passenger screen, 1
 * opens registration with action set to start, and any other value only finishes.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashNavigationHandler extends Handler {
	final SplashActivity activity;
	SplashNavigationHandler(SplashActivity act) {
		super();
		activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		if ( msg.what == 0 ) {
			Intent intent = new Intent(activity, PassengerActivity.class);
			// Each branch finishes the splash activity, so it never stays on the back stack.
			activity.startActivity(intent);
			activity.finish();
		} else {
			if ( msg.what == 1) {
				Intent intent = new Intent(activity, UserRegistActivity.class);
				intent.putExtra("action", "start");
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.finish();
			}
		}
	}
}
