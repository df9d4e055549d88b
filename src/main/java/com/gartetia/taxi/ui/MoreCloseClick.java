/*
 * Closes the more screen by finishing its activity on tap.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class MoreCloseClick implements View.OnClickListener {

     MoreCloseClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final MoreActivity activity;
}
