/*
 * Timer task that posts a message with what -1 to the activity's handler, moving the status query
 * off the timer thread.
 */
package com.gartetia.taxi.ui;

import android.os.Message;

import java.util.TimerTask;

class PassengerRefreshTask extends TimerTask 
{
	final PassengerActivity activity;
	
	PassengerRefreshTask(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	public void run() 
	{
        Message msg = new Message();
        msg.what = -1;

        activity.messageHandler.sendMessage(msg);            
    }
}
