/*
 * Dialog button handler that dials the number fixed at construction, starting an ACTION_CALL
 * intent from the owning AboutCallClick's activity; which button was pressed is ignored.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AboutCallConfirmClick implements DialogInterface.OnClickListener {

    AboutCallConfirmClick(AboutCallClick owner, String phoneNum) {
        this.owner = owner;
        this.phoneNum = phoneNum;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
    }

    final AboutCallClick owner;
    final String phoneNum;
}
