package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreEmptyDialogClick implements DialogInterface.OnClickListener {

     MoreEmptyDialogClick(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }

    final MoreActivity activity;
}
