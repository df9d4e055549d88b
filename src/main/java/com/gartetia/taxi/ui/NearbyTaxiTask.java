/*
 * Runnable that calls TaxiApi.nearbyTaxi with the activity, the app's appInfo and the params given
 * at construction; it returns nothing itself.
 */
package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

class NearbyTaxiTask implements Runnable 
{
	final PassengerActivity activity;
	final HashMap params;
	
	NearbyTaxiTask(final PassengerActivity activity, final HashMap params)
	{
		this.activity = activity;
		this.params = params;
	}
	
	public void run() 
	{
        TaxiApi.getInstance().nearbyTaxi(activity, ((MainApp)activity.getApplication()).appInfo, params);
    }
}
