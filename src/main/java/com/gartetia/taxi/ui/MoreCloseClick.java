package com.gartetia.taxi.ui;

import android.view.View;

class MoreCloseClick implements View.OnClickListener {

     MoreCloseClick(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final MoreActivity activity;
}
