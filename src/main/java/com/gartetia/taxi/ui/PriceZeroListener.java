/*
 * Click handler for the zero price-plus button of CallTaxiActivity, one of four sibling listeners
 * that follow the same pattern.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

/**
 * Selects the 0 option, shows the other three as unselected and stores 0 in app.pricePlus.
 */
class PriceZeroListener implements View.OnClickListener {
    final CallTaxiActivity activity;

    PriceZeroListener(CallTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All four images are reset on each click, so exactly one button looks selected whatever
        // the previous choice was.
        activity.zeroPriceButton.setImageResource(R.drawable.btn_price_0_selected);
        activity.fivePriceButton.setImageResource(R.drawable.btn_price_5);
        activity.tenPriceButton.setImageResource(R.drawable.btn_price_10);
        activity.twentyPriceButton.setImageResource(R.drawable.btn_price_20);
        activity.app.pricePlus = 0;
    }

}
