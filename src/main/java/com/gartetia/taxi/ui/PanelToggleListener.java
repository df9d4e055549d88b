/*
 * Click listener that shows or hides the share panel on each press.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class PanelToggleListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	PanelToggleListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The next state comes from sharePanelShown alone, so that flag must match the layout's
		// real visibility.
		if (activity.sharePanelShown == false)
		{
			activity.shareTypeLayout.setVisibility(View.VISIBLE);
			activity.sharePanelShown = true;
		}
		else
		{
			activity.shareTypeLayout.setVisibility(View.GONE);
			activity.sharePanelShown = false;
		}
	}
}
