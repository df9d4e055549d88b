/*
 * Touching the start field fills the start list with history matching its text. It then hides the
 * booking panel and destination views and shows the start list and its clear icon.
 */
package com.gartetia.taxi.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.gartetia.taxi.booking.PlaceHistoryAdapter;

/** 出发地输入监听器 */
class StartFieldTouchListener implements View.OnTouchListener {
	final BookingTaxiActivity activity;

	StartFieldTouchListener(final BookingTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		EditText fromEditText = (EditText) view;
		String text = fromEditText.getText().toString();
		// 根据当前输入载入匹配的历史地址
		this.activity.queryHistory(text);
		// 用historyItems填充出发地列表
		activity.fromListView.setAdapter(new PlaceHistoryAdapter(
				this.activity, activity.historyItems, 0));
		// 显示匹配地址列表，隐藏目的地列表
		activity.backButton.setVisibility(View.GONE);
		activity.timeLayout.setVisibility(View.GONE);
		activity.toLayout.setVisibility(View.GONE);
		activity.fromListView.setVisibility(View.VISIBLE);
		activity.clearFromImage.setVisibility(View.VISIBLE);
		activity.toListView.setVisibility(View.GONE);
		activity.extraLayout.setVisibility(View.GONE);
		// False keeps normal EditText handling (focus, cursor); every touch event comes here, so
		// history is re-queried on each.
		return false;
	}
}
