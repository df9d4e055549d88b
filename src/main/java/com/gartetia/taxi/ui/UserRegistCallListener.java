/*
 * Asks for confirmation before calling the customer phone number taken from string resources.
 * Confirming passes the number to UserRegistCallConfirmListener, and cancelling does nothing.
 */
package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.view.View;

import com.anyimob.weidache.R;

class UserRegistCallListener implements View.OnClickListener {
	final UserRegistActivity activity;

	UserRegistCallListener(UserRegistActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		final String phoneNumber = activity.getString(R.string.customer_phone);
		new AlertDialog.Builder(activity)
		.setTitle("即将进入打电话页面")
		.setMessage("您确认打电话给： " + phoneNumber)
		.setPositiveButton("确定", new UserRegistCallConfirmListener(this, phoneNumber))
		.setNegativeButton("取消", new UserRegistCallCancelListener(this))
		.create().show();
	}

}
