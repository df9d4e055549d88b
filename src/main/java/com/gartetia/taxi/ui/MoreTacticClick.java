/*
 * Opens TaxiTacticActivity through an explicit intent when tapped, and does not finish the more
 * screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class MoreTacticClick implements View.OnClickListener {

     MoreTacticClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, TaxiTacticActivity.class);
        activity.startActivity(intent);
    }

    final MoreActivity activity;
}
