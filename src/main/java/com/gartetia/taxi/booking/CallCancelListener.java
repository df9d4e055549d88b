/*
 * Handles the negative button of the call confirmation dialog; it does nothing, so choosing it
 * only closes the dialog.
 */
package com.gartetia.taxi.booking;

import android.content.DialogInterface;

class CallCancelListener implements android.content.DialogInterface.OnClickListener {

    final CallClickListener owner;

    CallCancelListener(CallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
