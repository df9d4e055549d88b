package com.gartetia.taxi.ui;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class CommentGoodSendEditorAction implements TextView.OnEditorActionListener {

     CommentGoodSendEditorAction(CommentActivity commentactivity) {
        this.activity = commentactivity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = false;
        if (i == 4) {
            ((InputMethodManager) textview.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textview.getWindowToken(), 0);
            activity.submitGoodComment();
            flag = true;
        }
        return flag;
    }

    final CommentActivity activity;
}
