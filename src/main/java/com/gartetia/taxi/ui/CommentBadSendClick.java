/*
 * Click handler that sends the bad comment through CommentActivity.submitBadComment, whatever view
 * was clicked.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class CommentBadSendClick implements View.OnClickListener {

     CommentBadSendClick(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.submitBadComment();
    }

    final CommentActivity activity;
}
