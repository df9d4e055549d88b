/*
 * Handler for the recall reply: what 1 carries TripData, which is saved, its order id made
 * current, and the screen closed with result 1; what 2 shows the error text and leaves the screen
 * open.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.AppUtils;

class RecallTaxiHandler extends Handler 
{
	final RecallTaxiActivity activity;
	
	RecallTaxiHandler(final RecallTaxiActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		MainApp mainApp = ((MainApp)activity.getApplication());
		
		if (msg.what == 1)
        {
        	TripData tripData = (TripData) msg.obj;
        	
        	mainApp.getStorage().saveData(mainApp.getApplicationContext(), tripData);
        	
            // Later reads of orderId, such as CommentOpenListener's, then use this order.
            mainApp.getStorage().orderId = tripData.order.orderId;            
          
		    Intent intent = new Intent(activity, PassengerActivity.class);
		    // The caller receives result code 1 with this intent in onActivityResult.
		    activity.setResult(1, intent);
		    activity.finish();
        }
        else if (msg.what == 2)
        {
        	String errMsg = (String) msg.obj;
        	
	    	AppUtils.showShortToast(activity, "重发失败：" + errMsg);
        }
    }
};
