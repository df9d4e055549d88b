/*
 * Sets the recommend activity's shared cancelled flag when its dialog is cancelled, so the
 * activity can tell the user backed out.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;

class RecommendCancelListener implements DialogInterface.OnCancelListener {
	final RecommendActivity activity;
	RecommendCancelListener(RecommendActivity act) {
		activity = act;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.cancelled = true;
	}

}
