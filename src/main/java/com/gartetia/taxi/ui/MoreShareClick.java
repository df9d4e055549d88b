package com.gartetia.taxi.ui;

import android.view.View;

class MoreShareClick implements View.OnClickListener {

     MoreShareClick(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(View view) {
        activity.showDialog(1);
    }

    final MoreActivity activity;
}
