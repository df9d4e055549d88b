/*
 * Click listener on the recall screen that marks the five-price button as selected and shows the
 * other price buttons plain.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class PriceFiveClickListener implements View.OnClickListener 
{
	final RecallTaxiActivity activity;
	
	PriceFiveClickListener(final RecallTaxiActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.zeroButton.setImageResource(R.drawable.btn_price_0);
		activity.fiveButton.setImageResource(R.drawable.btn_price_5_selected);
		activity.tenButton.setImageResource(R.drawable.btn_price_10);
		activity.twentyButton.setImageResource(R.drawable.btn_price_20);
		
		// app.pricePlus is what RecallConfirmListener sends with the recall, so the image and the
		// stored value change together.
		activity.app.pricePlus = 5;
	}
}
