/*
 * Copies each remaining row's place into an array plus a trailing blank entry, e.g. {a, b, ""}; an
 * empty cursor yields null.
 */
package com.gartetia.taxi.booking;

import android.database.Cursor;

public class PlaceCursorReader {
	public static String[] readPlaces(Cursor cursor) {
		int count = cursor.getCount();

		if (count == 0) {
			return null;
		}

		String[] places = new String[count + 1];

		int i = 0;

		while (cursor.moveToNext()) {
			places[i++] = cursor.getString(cursor.getColumnIndex("place"));
		}

		places[count] = "";

		return places;

	}
}
