/*
 * Switches a CommentActivity to its good-comment state by showing the good layout, hiding the bad
 * one and swapping both buttons' backgrounds.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class CommentGoodClick implements View.OnClickListener {

     CommentGoodClick(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.goodCommentLayout.setVisibility(View.VISIBLE);
        // GONE, not INVISIBLE, so the hidden layout also gives up its space.
        activity.badCommentLayout.setVisibility(View.GONE);
        activity.goodCommentButton.setBackgroundResource(R.drawable.commgood);
        activity.badCommentButton.setBackgroundResource(R.drawable.commbadlost);
    }

    final CommentActivity activity;
}
