/*
 * Dialog button handler that starts an ACTION_CALL intent through the owning CallClickListener's
 * adapter context; the clicked button index is ignored.
 */
package com.gartetia.taxi.booking;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dials the row's phone once the call dialog is confirmed.
 */
class CallConfirmListener implements android.content.DialogInterface.OnClickListener {

    final CallClickListener owner;

    CallConfirmListener(CallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // owner.phone is read when the button is clicked, not when this listener is built, so the
        // number dialled is the owner's value at that moment.
        owner.adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + owner.phone)));
    }
}
