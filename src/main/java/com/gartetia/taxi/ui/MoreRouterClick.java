/*
 * Opens RouterActivity through an explicit intent when tapped, and does not finish the more
 * screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class MoreRouterClick implements View.OnClickListener {

     MoreRouterClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, RouterActivity.class);
        activity.startActivity(intent);
    }

    final MoreActivity activity;
}
