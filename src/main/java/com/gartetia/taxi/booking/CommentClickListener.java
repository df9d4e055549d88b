/*
 * Opens CommentActivity for one order when its comment button is tapped, passing the order id as
 * the "ID" extra and starting it from the adapter's context.
 */
package com.gartetia.taxi.booking;

import android.content.Intent;
import android.view.View;

import com.gartetia.taxi.ui.CommentActivity;

class CommentClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final String orderId;

    CommentClickListener(OrderListAdapter adapter, String orderId) {
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("ID", orderId);
        intent.setClass(adapter.context,
                CommentActivity.class);
        adapter.context.startActivity(intent);
    }
}
