package com.gartetia.taxi.ui;

import android.view.View;

class MoreShowDialog1Click implements View.OnClickListener {

     MoreShowDialog1Click(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(View view) {
        activity.showDialog(1);
    }

    final MoreActivity activity;
}
