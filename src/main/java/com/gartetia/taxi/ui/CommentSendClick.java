package com.gartetia.taxi.ui;

import android.view.View;

class CommentSendClick implements android.view.View.OnClickListener {

     CommentSendClick(CommentActivity commentactivity) {
        this.activity = commentactivity;
    }

    public void onClick(View view) {
        activity.submitGoodComment();
    }

    final CommentActivity activity;
}
