/*
 * Opens UserRegistActivity with the extra action set to "setting", which the registration screen
 * can read to see where it was opened from.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class MoreUserRegistClick implements android.view.View.OnClickListener {

     MoreUserRegistClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, UserRegistActivity.class);
        intent.putExtra("action","setting");
        activity.startActivity(intent);
    }

    final MoreActivity activity;
}
