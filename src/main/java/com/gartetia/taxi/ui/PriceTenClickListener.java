package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class PriceTenClickListener implements View.OnClickListener 
{
	final RecallTaxiActivity activity;
	
	PriceTenClickListener(final RecallTaxiActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Resets all four images so only the ten button shows as selected, then stores price 10.
	 */
	@Override
	public void onClick(View v) 
	{
		activity.zeroPriceButton.setImageResource(R.drawable.btn_price_0);
		activity.fivePriceButton.setImageResource(R.drawable.btn_price_5);
		activity.tenPriceButton.setImageResource(R.drawable.btn_price_10_selected);
		activity.twentyPriceButton.setImageResource(R.drawable.btn_price_20);
		
		activity.recallParams.price = 10;
	}
}
