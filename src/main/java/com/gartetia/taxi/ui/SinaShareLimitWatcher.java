/*
 * Keeps the share text within the activity's maxWordLength. After each change it shows how many
 * characters are left. When the text is over the limit, it deletes the character before the cursor
 * and restores the cursor.
 */
package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

class SinaShareLimitWatcher implements TextWatcher{
	final SinaShareActivity activity;
	/**
	 * This is set in onTextChanged and read in afterTextChanged, so it relies on that callback
	 * running first.
	 */
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	SinaShareLimitWatcher(SinaShareActivity act) {
		activity = act;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// The count can go negative: with a limit of 140, a text of 142 characters shows -2.
		int leftWordCount = activity.maxWordLength - s.length();
		activity.wordCountView.setText(leftWordCount + "");
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		if (lastText.length() > activity.maxWordLength) {
			// This removes the character before the cursor, or that character plus any selected
			// range.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.contentEdit.setText(s);
			activity.contentEdit.setSelection(tempSelection);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
}
