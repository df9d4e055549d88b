/*
 * Runs a userLogin call through TaxiApi with the activity, the application's app info and the
 * params given at construction.
 */
package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

class UserRegistRequestTask implements Runnable {
	final UserRegistActivity activity;
	final HashMap params;

	UserRegistRequestTask(UserRegistActivity act, HashMap ps) {
		activity = act;
		params = ps;
	}

	@Override
	public void run() {
		TaxiApi.getInstance().userLogin(activity, ((MainApp) activity.getApplication()).appInfo, params);
	}
}
