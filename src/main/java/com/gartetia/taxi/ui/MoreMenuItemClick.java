package com.gartetia.taxi.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MoreMenuItemClick implements android.widget.AdapterView.OnItemClickListener {

     MoreMenuItemClick(MoreActivity moreactivity) {
        this.activity = moreactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        switch (i) {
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
