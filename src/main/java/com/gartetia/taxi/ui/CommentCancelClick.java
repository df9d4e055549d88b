package com.gartetia.taxi.ui;

import android.view.View;

class CommentCancelClick implements android.view.View.OnClickListener {

     CommentCancelClick(CommentActivity commentactivity) {
        this.activity = commentactivity;
    }

    public void onClick(View view) {
        activity.submitBadComment();
    }

    final CommentActivity activity;
}
