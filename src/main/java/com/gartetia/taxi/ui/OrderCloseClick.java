/*
 * Closes the order screen by finishing its activity on tap.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class OrderCloseClick implements View.OnClickListener {

     OrderCloseClick(OrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final OrderActivity activity;
}
