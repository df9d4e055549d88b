/*
 * Closes the feedback screen by finishing its activity when the close view is tapped.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class FeedBackCloseClick implements View.OnClickListener {

     FeedBackCloseClick(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final FeedBackActivity activity;
}
