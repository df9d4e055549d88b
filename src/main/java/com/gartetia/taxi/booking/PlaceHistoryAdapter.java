/*
 * Shows place strings as list rows, and the last position is always drawn as a footer layout
 * rather than a place. A null array gives a count of 1, so only the footer appears. With
 * PlaceCursorReader output, the trailing blank entry fills that footer slot. It also opens a
 * BookingDbHelper on database booking_taxi, version 1.
 */
package com.gartetia.taxi.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.anyimob.weidache.R;

public class PlaceHistoryAdapter extends BaseAdapter {

	private Context context;
	private String[] places;
	private int count;
	private LayoutInflater inflater;
	private int mode;
	private final String dbName = "booking_taxi";
	private BookingDbHelper dbHelper;

	public PlaceHistoryAdapter(Context context, String[] places, int mode) {
		this.context = context;
		this.places = places;
		this.mode = mode;
		if (places != null) {
			this.count = places.length;
		} else {
			this.count = 1;
		}

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		dbHelper = new BookingDbHelper(this.context, dbName, null, 1);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int pos) {
		if (pos + 1 == count) {// the last item in the list show only a empty
								// space
			return "";
		}
		return places[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		View rowView;
		// convertView is never reused, so each row is inflated fresh and footer and place layouts
		// cannot be mixed up.
		if (pos + 1 == count) {
			rowView = inflater.inflate(R.layout.listview_footer, parent, false);

		} else {

			rowView = inflater.inflate(R.layout.list_item, parent, false);

			TextView tv = (TextView) rowView.findViewById(R.id.text1);

			if (pos < places.length) {
				System.out.println("the string len " + places[pos]);
				tv.setText(places[pos]);
			}
		}

		return rowView;
	}

}
