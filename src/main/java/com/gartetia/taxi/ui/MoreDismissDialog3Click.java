package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreDismissDialog3Click implements DialogInterface.OnClickListener {

     MoreDismissDialog3Click(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.dismissDialog(3);
    }

    final MoreActivity activity;
}
