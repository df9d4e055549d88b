/*
 * Feeds one string array to a picker list, one row per entry, and a null array gives no rows. For
 * the hour and minute lists, identified by the parent's id, a unit suffix from string resources
 * follows each non-blank entry, so blank pad rows stay empty.
 */
package com.gartetia.taxi.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.anyimob.weidache.R;

public class TimeScrollAdapter extends BaseAdapter {

	private Context context;
	private String[] items;
	private int count;
	private int itemId;
	private LayoutInflater inflater;

	public TimeScrollAdapter(Context context, String[] items, int mode) {
		this.context = context;
		this.items = items;
		this.itemId = mode;

		if (items != null) {
			this.count = items.length;
		} else {
			this.count = 0;
		}

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int pos) {
		return items[pos];
	}

	/**
	 * Every row reports the constructor's mode as its id rather than its position.
	 */
	@Override
	public long getItemId(int pos) {
		return itemId;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View view;

		// Recycled rows are reused; the text is always set below, so no earlier value remains.
		if (convertView == null) {
			view = inflater.inflate(R.layout.date_scroll_item, parent, false);
		} else {
			view = convertView;
		}

		TextView tv = (TextView) view.findViewById(R.id.text_button);
		String str = items[pos];
		if (parent.getId() == R.id.list_hour) {
			if (!str.trim().equals("")) {
				str = str + context.getResources().getString(R.string.dian);
			}
		}
		if (parent.getId() == R.id.list_minute) {
			if (!str.trim().equals("")) {
				str = str + context.getResources().getString(R.string.minute);
			}
		}

		tv.setText(str);

		return view;
	}
}
