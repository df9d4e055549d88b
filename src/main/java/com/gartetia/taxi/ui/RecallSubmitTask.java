package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

class RecallSubmitTask implements Runnable 
{
	final RecallTaxiActivity activity;
	final HashMap params;
	
	RecallSubmitTask(final RecallTaxiActivity activity, final HashMap params)
	{
		this.activity = activity;
		this.params = params;
	}
	
	/**
	 * Passes the activity, its app info and the caller's params to TaxiApi.updateOrder.
	 */
	public void run() 
	{
        TaxiApi.getInstance().updateOrder(activity, ((MainApp)activity.getApplication()).appInfo, params);
    }
}
