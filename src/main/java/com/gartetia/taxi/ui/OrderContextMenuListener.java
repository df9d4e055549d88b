/*
 * Builds a context menu for the order screen with the header "选项" and three items in group 0, with
 * ids 0 for delete, 1 for delete all and 2 for cancel. The selection handler receives these ids.
 */
package com.gartetia.taxi.ui;

import android.view.ContextMenu;
import android.view.View;

class OrderContextMenuListener implements View.OnCreateContextMenuListener {

     OrderContextMenuListener(OrderActivity activity) {
        this.activity = activity;
    }

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("选项");
        menu.add(0, 0, 0, "删除");
        menu.add(0, 1, 0, "删除全部");
        menu.add(0, 2, 0, "取消");
    }

final OrderActivity activity;
}
