/*
 * Opens OrderActivity through an explicit intent when tapped, and does not finish the more screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class MoreOrderClick implements View.OnClickListener {

     MoreOrderClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderActivity.class);
        activity.startActivity(intent);
    }

    final MoreActivity activity;
}
