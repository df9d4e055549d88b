/*
 * Touching the destination field hides the booking panel and start views, shows the destination
 * list and its clear icon, and fills that list from history matching the field's text;
 * EndSuggestionItemClickListener brings the panel back.
 */
package com.gartetia.taxi.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.gartetia.taxi.booking.PlaceHistoryAdapter;

/** 目的地输入监听器 */
class EndFieldTouchListener implements View.OnTouchListener {
	final BookingTaxiActivity activity;

	EndFieldTouchListener(final BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		this.activity.backButton.setVisibility(View.GONE);
		this.activity.timeLayout.setVisibility(View.GONE);
		this.activity.fromLayout.setVisibility(View.GONE);
		this.activity.fromListView.setVisibility(View.GONE);
		this.activity.toListView.setVisibility(View.VISIBLE);
		this.activity.clearToImage.setVisibility(View.VISIBLE);
		this.activity.extraLayout.setVisibility(View.GONE);
		EditText toEditText = (EditText) view;
		String text = toEditText.getText().toString();
		// 根据当前输入载入匹配的历史地址
		this.activity.queryHistory(text);
		// 用historyItems填充目的地列表
		activity.toListView.setAdapter(new PlaceHistoryAdapter(this.activity,
				activity.historyItems, 0));
		// False lets the EditText still handle the touch (focus, cursor); every touch event comes
		// here, so history is re-queried on each.
		return false;
	}
}
