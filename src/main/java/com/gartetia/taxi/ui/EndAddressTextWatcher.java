package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.gartetia.taxi.booking.PlaceHistoryAdapter;

/** 目的地搜索输入监听器 */
class EndAddressTextWatcher implements TextWatcher {
	final BookingTaxiActivity activity;

	EndAddressTextWatcher(final BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every edit, including deletions down to empty text.
		String text = s.toString();
		// 根据输入内容载入匹配的历史地址
		this.activity.queryHistory(text);
		// 将地址信息列表显示在listview上
		activity.toListView.setAdapter(new PlaceHistoryAdapter(this.activity,
				activity.historyItems, 0));

		// 如果输入字段不为空，且没有匹配的历史地址，则调用百度搜索地址
		if (text.trim().length() != 0 && this.activity.historyItems == null) {
			// SuggestionSearchListener reads searchType to pick the list for results; the remote
			// search runs only for non-blank text when queryHistory leaves historyItems null.
			this.activity.searchListener.searchType = 2;
			// 调用百度 搜索匹配地址信息列表
			this.activity.search.suggestionSearch(text);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
