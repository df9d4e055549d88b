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
	
	/**
	 * Resets all four images so only the five button shows as selected, then stores price 5.
	 */
	@Override
	public void onClick(View v) 
	{
		activity.zeroPriceButton.setImageResource(R.drawable.btn_price_0);
		activity.fivePriceButton.setImageResource(R.drawable.btn_price_5_selected);
		activity.tenPriceButton.setImageResource(R.drawable.btn_price_10);
		activity.twentyPriceButton.setImageResource(R.drawable.btn_price_20);
		
		activity.recallParams.price = 5;
	}
}
