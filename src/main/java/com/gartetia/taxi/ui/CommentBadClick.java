/*
 * Switches the comment screen to the bad-comment panel by hiding the good layout and showing the
 * bad one. It also swaps both buttons' backgrounds so only the bad button looks active.
 */
package com.gartetia.taxi.ui;

import android.view.View;

import com.anyimob.weidache.R;

class CommentBadClick implements View.OnClickListener {

     CommentBadClick(CommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.goodCommentLayout.setVisibility(View.GONE);
        activity.badCommentLayout.setVisibility(View.VISIBLE);
        activity.goodCommentButton.setBackgroundResource(R.drawable.commgoodlost);
        activity.badCommentButton.setBackgroundResource(R.drawable.commbad);
    }

    final CommentActivity activity;
}
