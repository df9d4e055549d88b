package com.gartetia.taxi.ui;

import android.view.ContextMenu;
import android.view.View;

class OrderContextMenuListener implements android.view.View.OnCreateContextMenuListener {

     OrderContextMenuListener(OrderActivity activity) {
        this.activity = activity;
    }

    public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo) {
        contextmenu.setHeaderTitle("选项");
        contextmenu.add(0, 0, 0, "删除");
        contextmenu.add(0, 1, 0, "删除全部");
        contextmenu.add(0, 2, 0, "取消");
    }

final OrderActivity activity;
}
