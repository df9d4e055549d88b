package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class OrderPunishmentClick implements View.OnClickListener {

     OrderPunishmentClick(OrderActivity orderactivity) {
        this.activity = orderactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, PunishmentActivity.class);
        activity.startActivity(intent);
    }

    final OrderActivity activity;
}
