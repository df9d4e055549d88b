/*
 * Handles a tap in the start list. An empty-string item wipes the saved place history and reloads
 * the list. Any other item becomes the start text, and the booking panel returns.
 */
package com.gartetia.taxi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.gartetia.taxi.booking.BookingDbHelper;
import com.gartetia.taxi.booking.PlaceHistoryAdapter;

/** 出发地匹配地址列表点击监听器 */
class StartSuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final BookingTaxiActivity activity;

	StartSuggestionItemClickListener(final BookingTaxiActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every adapter item must be a String for the casts, and a null item would throw
	 * NullPointerException on equals.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// 点击空项时清空所有历史地址
		if (((String) parent.getAdapter().getItem(position))
				.equals("")) {
			// The empty entry works as a clear-history command; the helper is opened and closed
			// within this branch, and the list is then rebuilt from the reloaded historyItems.
			BookingDbHelper bookingDbHelper = new BookingDbHelper(
					this.activity, "booking_taxi", null, 1);
			bookingDbHelper.clearAll();
			bookingDbHelper.close();
			// 重新载入历史记录
			activity.loadHistory();
			activity.fromListView.setAdapter(new PlaceHistoryAdapter(
					this.activity, activity.historyItems, 0));
		} else {
			// 用点击的地址信息更新activity中的出发地输入字段
			activity.fromEditText.setText((String) parent
					.getAdapter().getItem(position));
			// 切换到预订面板
			activity.timeLayout.setVisibility(View.VISIBLE);
			// This restores the booking panel that the touch listeners hide.
			activity.fromLayout.setVisibility(View.VISIBLE);
			activity.toLayout.setVisibility(View.VISIBLE);
			activity.extraLayout.setVisibility(View.VISIBLE);
			activity.backButton.setVisibility(View.VISIBLE);

			// Both suggestion lists and both clear icons are hidden, undoing what the field touch
			// listeners showed.
			activity.fromListView.setVisibility(View.GONE);
			activity.toListView.setVisibility(View.GONE);
			activity.clearToImage.setVisibility(View.GONE);
			activity.clearFromImage.setVisibility(View.GONE);

			// With flags 0 the keyboard for the start field is hidden unconditionally once a place
			// is chosen.
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.fromEditText.getWindowToken(), 0);
		}
	}
}
