/*
 * Starts a place search after each edit of the end field, marks the end as not yet picked, and
 * prompts the user to choose from the list.
 */
package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RouterEndTextWatcher implements TextWatcher {
	final RouterActivity activity;

	RouterEndTextWatcher(RouterActivity act) {
		activity = act;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString();
		activity.endPicked = false;
		// Blank or whitespace-only text skips the search, but the prompt is still shown.
		if (!key.trim().equals(""))
			activity.search.poiSearchInCity("", key);
		activity.tipView.setText("请从提示列表中选择终点位置");
	}
}
