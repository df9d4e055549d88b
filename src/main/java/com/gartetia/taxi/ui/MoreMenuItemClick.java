/*
 * Handles taps in the list shown by managed dialog 1. Each of the three handled positions
 * dismisses dialog 1 first; then position 0 opens SinaShareActivity, position 1 shows dialog 2 and
 * position 2 shows dialog 3. Other positions do nothing.
 */
package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MoreMenuItemClick implements android.widget.AdapterView.OnItemClickListener {

     MoreMenuItemClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.dismissDialog(1);
                Intent intent = new Intent(activity, SinaShareActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                activity.dismissDialog(1);
                activity.showDialog(2);
                break;
            case 2:
                activity.dismissDialog(1);
                activity.showDialog(3);
                break;
        }
    }

    final MoreActivity activity;
}
