/*
 * Opens FeedBackActivity through an explicit intent when tapped, and does not finish the more
 * screen.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class MoreFeedbackClick implements View.OnClickListener {

     MoreFeedbackClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

    final MoreActivity activity;
}
