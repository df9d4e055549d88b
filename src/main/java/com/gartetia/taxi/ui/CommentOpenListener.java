/*
 * Click listener that stops the passenger screen's polling timer and opens CommentActivity for the
 * current order.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class CommentOpenListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	CommentOpenListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{			
		// The timer is cancelled and cleared before leaving, so polling stops while comments are
		// open; the null check makes a repeat click harmless.
		if (activity.pollTimer != null)
        {
            activity.pollTimer.cancel();
            activity.pollTimer = null;        	
        }
		
		Intent intent = new Intent();
		intent.putExtra("ID", "" + activity.app.getStorage().orderId);
		intent.setClass(activity, CommentActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
