/*
 * Dialog button handler that closes MoreActivity's managed dialog with id 3 through dismissDialog,
 * whichever button was pressed.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreDismissMomentsDialogClick implements DialogInterface.OnClickListener {

     MoreDismissMomentsDialogClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog(3);
    }

    final MoreActivity activity;
}
