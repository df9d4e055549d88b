/*
 * Editor action listener for the bad-comment field: on the IME send action it hides the soft
 * keyboard, then calls CommentActivity.submitBadComment.
 */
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

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            activity.submitBadComment();
            // Returning true consumes the send action; any other action returns false, so its
            // default handling still runs.
            handled = true;
        }
        return handled;
    }

    final CommentActivity activity;
}
