/*
 * Close button handler that finishes the share activity on any click.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class SinaShareCloseListener implements View.OnClickListener {
	final SinaShareActivity activity;
	SinaShareCloseListener(SinaShareActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
