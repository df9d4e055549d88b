/*
 * Shows a confirmation dialog naming the stored phone number, built on the adapter's context. The
 * positive button is handled by CallConfirmListener and the negative one by CallCancelListener,
 * and each is given this listener.
 */
package com.gartetia.taxi.booking;

import android.app.AlertDialog;
import android.view.View;

class CallClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final String phone;

    CallClickListener(OrderListAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.context)
                .setTitle("即将进入打电话页面")
                .setMessage(
                        "您确认打电话给： " + phone)
                .setPositiveButton("确定",
                        new CallConfirmListener(this)).setNegativeButton("取消",
                        new CallCancelListener(this)).create()
                .show();
    }
}
