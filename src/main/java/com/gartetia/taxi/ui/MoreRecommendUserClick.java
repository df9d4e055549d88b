/*
 * Opens RecommendActivity with the extra recommend_type set to "User", which distinguishes this
 * entry from the one that passes "Driver".
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;

class MoreRecommendUserClick implements View.OnClickListener {

     MoreRecommendUserClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("recommend_type", "User");
        intent.setClass(activity, RecommendActivity.class);
        activity.startActivity(intent);
    }

    final MoreActivity activity;
}
