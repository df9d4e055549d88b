package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreDismissWeixinDialogClick implements DialogInterface.OnClickListener {

     MoreDismissWeixinDialogClick(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.dismissDialog(2);
    }

    final MoreActivity activity;
}
