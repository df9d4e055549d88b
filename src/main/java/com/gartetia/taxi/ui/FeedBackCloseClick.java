package com.gartetia.taxi.ui;

import android.view.View;

class FeedBackCloseClick implements View.OnClickListener {

     FeedBackCloseClick(FeedBackActivity feedbackactivity) {
        this.activity = feedbackactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final FeedBackActivity activity;
}
