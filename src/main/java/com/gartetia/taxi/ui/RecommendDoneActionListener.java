/*
 * Submits the recommend form when the keyboard's Done action fires; it returns false, so the
 * editor still runs its default handling for that action.
 */
package com.gartetia.taxi.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RecommendDoneActionListener implements TextView.OnEditorActionListener {
	final RecommendActivity activity;

	RecommendDoneActionListener(RecommendActivity act) {
		activity = act;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.submit();
		}
		return false;
	}

}
