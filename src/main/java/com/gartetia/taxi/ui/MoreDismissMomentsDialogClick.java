package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreDismissMomentsDialogClick implements DialogInterface.OnClickListener {

     MoreDismissMomentsDialogClick(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.dismissDialog(3);
    }

    final MoreActivity activity;
}
