/*
 * Countdown for the wait after a taxi request: each tick shows the remaining seconds and, at two
 * steps, zooms the map out and replays the radar animation. When time runs out it stops polling,
 * resets the wait counters and opens RecallTaxiActivity. It reads and writes countdownSeconds,
 * zoomLevel and pollTimer on PassengerActivity.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.os.CountDownTimer;

class PassengerCountdownTimer extends CountDownTimer
{
	final PassengerActivity activity;
	
	PassengerCountdownTimer(final PassengerActivity activity, long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
    @Override
    public void onFinish() 
    {
    	Intent intent = new Intent();
        intent.setClass(activity, RecallTaxiActivity.class);
        
        // waitCountdown is cancelled, then countdownSeconds goes back to 60 and timeStamp to 0
        // before the recall screen opens.
        activity.waitCountdown.cancel();
        
        if (activity.pollTimer != null)
        {
            activity.pollTimer.cancel();
            activity.pollTimer = null;        	
        }
        
        // Focus is given back to the static map view.
        PassengerActivity.mapView.setFocusable(true);
        
        activity.countdownSeconds = 60;
        activity.timeStamp = 0;
        
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onTick(long millisUntilFinished) 
    {
    	// Whole seconds, truncated: 59999 ms shows 59.
    	activity.waitCountdownText.setText((millisUntilFinished/1000) + " 秒");

    	
    	// countdownSeconds counts ticks, apart from millisUntilFinished: starting at 60 it reads
    	// 40 on the 21st tick and 20 on the 41st, giving zoom 15 and then 14.
    	if (activity.countdownSeconds == 40)
    	{
    		activity.zoomLevel = 15;
    		activity.mapController.setZoom(activity.zoomLevel);
        	activity.app.getStorage().setZoomLevel(activity.app.getApplicationContext(), activity.zoomLevel);
        	
    		activity.radarView.clearAnimation();
    		activity.radarView.startAnimation(activity.radarEnlargeAnim);    		
    	}
    	else if (activity.countdownSeconds == 20)
    	{
    		activity.zoomLevel = 14;
    		activity.mapController.setZoom(activity.zoomLevel);
        	activity.app.getStorage().setZoomLevel(activity.app.getApplicationContext(), activity.zoomLevel);
        	
    		activity.radarView.clearAnimation();
    		activity.radarView.startAnimation(activity.radarEnlargeAnim);    		
    	}
    	
    	// The decrement comes after the checks, so each step fires on exactly one tick.
    	activity.countdownSeconds--;
    }
}
