/*
 * Scroll listener for the order list that hides the driver panel whenever the scroll state
 * changes, so a tapped row's details do not linger.
 */
package com.gartetia.taxi.ui;

import android.view.View;
import android.widget.AbsListView;

class OrderScrollListener implements AbsListView.OnScrollListener 
{
	final OrderActivity activity;
	
	OrderScrollListener(final OrderActivity activity)
	{
		this.activity = activity;
	}
	
    /**
     * Scroll positions are not needed.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
    {
    	
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) 
    {
    	activity.driverLayout.setVisibility(View.GONE);
    }
}
