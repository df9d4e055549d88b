package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreDismissDialog2Click implements DialogInterface.OnClickListener {

     MoreDismissDialog2Click(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.dismissDialog(2);
    }

    final MoreActivity activity;
}
