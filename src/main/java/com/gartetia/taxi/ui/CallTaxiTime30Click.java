/*
 * Selects the thirty-minute wait option by showing the selected image on the thirty button and
 * resetting the ten, twenty and sixty buttons to their plain images. It then stores 30 in the
 * app's timePlus.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class CallTaxiTime30Click implements View.OnClickListener {

     CallTaxiTime30Click(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.waitTenButton.setImageResource(R.drawable.btn_time_10);
        activity.waitTwentyButton.setImageResource(R.drawable.btn_time_20);
        activity.waitThirtyButton.setImageResource(R.drawable.btn_time_30_selected);
        activity.waitSixtyButton.setImageResource(R.drawable.btn_time_60);
        activity.app.timePlus = 30;
    }

    final CallTaxiActivity activity;
}
