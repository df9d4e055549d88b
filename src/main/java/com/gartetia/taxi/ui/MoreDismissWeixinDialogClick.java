/*
 * Dialog button handler that closes MoreActivity's managed dialog with id 2 through dismissDialog,
 * whichever button was pressed.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreDismissWeixinDialogClick implements DialogInterface.OnClickListener {

     MoreDismissWeixinDialogClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog(2);
    }

    final MoreActivity activity;
}
