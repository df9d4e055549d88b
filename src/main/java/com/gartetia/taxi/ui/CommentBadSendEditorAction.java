package com.gartetia.taxi.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class CommentBadSendEditorAction implements TextView.OnEditorActionListener {

     CommentBadSendEditorAction(CommentActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = false;
        if (i == EditorInfo.IME_ACTION_SEND) {
            ((InputMethodManager) textview.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textview.getWindowToken(), 0);
            activity.submitBadComment();
            flag = true;
        }
        return flag;
    }

    final CommentActivity activity;
}
