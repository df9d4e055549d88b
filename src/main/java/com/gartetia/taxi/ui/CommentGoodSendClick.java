/*
 * Click handler that sends the good comment through CommentActivity.submitGoodComment, whatever
 * view was clicked.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class CommentGoodSendClick implements View.OnClickListener {

     CommentGoodSendClick(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.submitGoodComment();
    }

    final CommentActivity activity;
}
