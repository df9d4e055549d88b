/*
 * Closes the comment screen with an intent naming PassengerActivity. The result code is 3 when the
 * static CommentActivity.commentSent flag is set and 4 otherwise.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class CommentFinishClick implements View.OnClickListener {

     CommentFinishClick(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, PassengerActivity.class);
        if (CommentActivity.commentSent)
            activity.setResult(3, intent);
        else
            activity.setResult(4, intent);
        activity.finish();
    }

    final CommentActivity activity;
}
