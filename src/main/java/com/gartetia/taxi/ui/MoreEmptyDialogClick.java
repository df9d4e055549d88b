/*
 * A dialog button listener with an empty body, so tapping that button runs no code of its own.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class MoreEmptyDialogClick implements DialogInterface.OnClickListener {

     MoreEmptyDialogClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }

    final MoreActivity activity;
}
