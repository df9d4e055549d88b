/*
 * Opens PunishmentActivity through an explicit intent when tapped, and does not finish the order
 * screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class OrderPunishmentClick implements View.OnClickListener {

     OrderPunishmentClick(OrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, PunishmentActivity.class);
        activity.startActivity(intent);
    }

    final OrderActivity activity;
}
