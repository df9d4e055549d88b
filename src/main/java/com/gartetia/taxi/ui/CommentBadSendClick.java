package com.gartetia.taxi.ui;

import android.view.View;

class CommentBadSendClick implements android.view.View.OnClickListener {

     CommentBadSendClick(CommentActivity commentactivity) {
        this.activity = commentactivity;
    }

    public void onClick(View view) {
        activity.submitBadComment();
    }

    final CommentActivity activity;
}
