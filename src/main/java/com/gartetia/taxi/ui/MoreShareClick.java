/*
 * Click handler that opens MoreActivity's managed dialog with id 1 through showDialog.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class MoreShareClick implements View.OnClickListener {

     MoreShareClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showDialog(1);
    }

    final MoreActivity activity;
}
