/*
 * Selects the twenty-minute wait option by showing the selected image on the twenty button and
 * resetting the ten, thirty and sixty buttons to their plain images. It then stores 20 in the
 * app's timePlus.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class CallTaxiTime20Click implements View.OnClickListener {

     CallTaxiTime20Click(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.waitTenButton.setImageResource(R.drawable.btn_time_10);
        activity.waitTwentyButton.setImageResource(R.drawable.btn_time_20_selected);
        activity.waitThirtyButton.setImageResource(R.drawable.btn_time_30);
        activity.waitSixtyButton.setImageResource(R.drawable.btn_time_60);
        activity.app.timePlus = 20;
    }

    final CallTaxiActivity activity;
}
