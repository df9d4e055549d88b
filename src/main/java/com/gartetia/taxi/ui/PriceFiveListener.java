/*
 * Click handler for the five-unit price-plus button of CallTaxiActivity, one of four sibling
 * listeners that follow the same pattern.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Selects the 5 option, shows the other three as unselected and stores 5 in app.pricePlus.
 */
class PriceFiveListener implements View.OnClickListener {
    final CallTaxiActivity activity;

    PriceFiveListener(CallTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All four images are reset on each click, so exactly one button looks selected whatever
        // the previous choice was.
        activity.zeroPriceButton.setImageResource(R.drawable.btn_price_0);
        activity.fivePriceButton.setImageResource(R.drawable.btn_price_5_selected);
        activity.tenPriceButton.setImageResource(R.drawable.btn_price_10);
        activity.twentyPriceButton.setImageResource(R.drawable.btn_price_20);
        activity.app.pricePlus = 5;
    }

}
