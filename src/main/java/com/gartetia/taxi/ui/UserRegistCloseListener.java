/*
 * Close button handler that finishes the registration activity on any click.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class UserRegistCloseListener implements View.OnClickListener {
	final UserRegistActivity activity;

	UserRegistCloseListener(UserRegistActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
