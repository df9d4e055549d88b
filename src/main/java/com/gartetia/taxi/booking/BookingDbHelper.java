/*
 * Keeps previously entered places in one SQLite table, booking, with an autoincrement id and a
 * unique place column. Queries return raw cursors that the caller must close, and onUpgrade drops
 * every stored row before recreating the table.
 */
package com.gartetia.taxi.booking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookingDbHelper extends SQLiteOpenHelper {

	private final String tableName = "booking";

	public BookingDbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int ver) {
		super(context, name, factory, ver);
	}

	public Cursor queryAll() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery("select * from booking", null);
	}

	/**
	 * The prefix is bound as a LIKE argument with % appended, e.g. "Air" becomes "Air%"; a % or _
	 * inside the prefix still acts as a wildcard.
	 */
	public Cursor queryByPrefix(String prefix) {
		String query = "select * from booking where place like ?";

		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery(query, new String[] { prefix + "%" });
	}

	/**
	 * insert returns the new row id, or -1 when it fails, as it does for a place already stored
	 * under the unique constraint.
	 */
	public long insertPlace(String place) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("place", place);

		return db.insert(tableName, null, cv);
	}

	public void clearAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from booking");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db
				.execSQL("create table booking(id integer primary key autoincrement, place text unique);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(" DROP TABLE IF EXISTS booking");
		onCreate(db);
	}

}
