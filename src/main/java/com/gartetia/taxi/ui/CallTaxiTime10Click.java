/*
 * Selects the ten-minute wait option by showing the selected image on the ten button and resetting
 * the twenty, thirty and sixty buttons to their plain images. It then stores 10 in the app's
 * timePlus.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class CallTaxiTime10Click implements View.OnClickListener {

     CallTaxiTime10Click(CallTaxiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.waitTenButton.setImageResource(R.drawable.btn_time_10_selected);
        activity.waitTwentyButton.setImageResource(R.drawable.btn_time_20);
        activity.waitThirtyButton.setImageResource(R.drawable.btn_time_30);
        activity.waitSixtyButton.setImageResource(R.drawable.btn_time_60);
        activity.app.timePlus = 10;
    }

    final CallTaxiActivity activity;
}
