/*
 * Handler that dispatches on msg.what: -1 runs an order status query, 1 redraws nearby taxis from
 * a list, 2 and 4 show error text, and 3 stores and applies a TripData. PassengerRefreshTask posts
 * the -1 messages; any other what value is ignored, and each case casts obj to the type it
 * expects.
 */
package com.gartetia.taxi.ui;

import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.api.model.HomeData;
import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.booking.AppUtils;

import java.util.List;

class PassengerHandler extends Handler 
{
	final PassengerActivity activity;
	
	PassengerHandler(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		if (msg.what == -1)
		{            
			activity.queryOrderStatus();
        }
        else if (msg.what == 1)
        {
        	// Old markers are cleared before the null check, so a null list leaves the map with no
        	// taxis and shows a toast.
        	activity.taxiOverlay.clearItems();

        	List taxiList = (List) msg.obj;
        	
        	if (taxiList != null)
        	{
        		int size = taxiList.size();
	    		for (int i = 0; i < size; i++)
	    		{
	    			HomeData taxiObj = (HomeData) taxiList.get(i);
	
	    			double latitude = taxiObj.position.taxiLatitude;
	        		double longitude = taxiObj.position.taxiLongitude;
	        		// The driver's key becomes the marker title, which MarkerOverlay shows in the
	        		// bubble on tap; the snippet stays empty.
	        		String title = taxiObj.driver.getKey();
	        		String description = "";
	
	        		activity.taxiOverlay.addItem(latitude, longitude, title, description);    			
	    		}
	    		
	    		// refresh runs once after all adds, so the overlay repopulates a single time.
	    		activity.taxiOverlay.refresh();        		
        	}
        	else
        	{
		    	AppUtils.showShortToast(activity, "获取周边司机失败");
        	}
        }
        else if (msg.what == 2)
        {
        	String errMsg = (String) msg.obj;
        	
	    	AppUtils.showShortToast(activity, "暂未获取到周围司机：" + errMsg);
        }
        else if (msg.what == 3)
        {
        	TripData tripData = (TripData) msg.obj;
        	
        	// Trip data is saved before handleOrderStatus runs, so storage already holds it while
        	// the status is handled.
        	activity.app.getStorage().saveData(activity.app.getApplicationContext(), tripData);
        	
        	activity.handleOrderStatus(tripData);
        }
        else if (msg.what == 4)
        {
        	String errMsg = (String) msg.obj;
        	
	    	AppUtils.showShortToast(activity, "查询失败：" + errMsg);
        }
    }
}
