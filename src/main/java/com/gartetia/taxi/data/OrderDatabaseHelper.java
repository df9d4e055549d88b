/*
 * Opens taxi_order.db at schema version 2 and creates or upgrades its single record table. A fresh
 * install runs onCreate, which already includes user_phone. A version 1 database runs onUpgrade,
 * which adds that column at the end.
 */
package com.gartetia.taxi.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrderDatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "taxi_order.db";
	private static final int DATABASE_VERSION = 2;
	//构造函数  
    public OrderDatabaseHelper(Context context) {  
        super(context, DATABASE_NAME, null, DATABASE_VERSION);  
    }  
	@Override
	public void onCreate(SQLiteDatabase db) {
		   db.execSQL("CREATE TABLE IF NOT EXISTS record("
                   + "order_id TEXT PRIMARY KEY ,"
                   + "order_time TEXT,"
                   + "order_address TEXT,"
                   + "order_comment TEXT,"
                   + "driver_name TEXT,"
                   + "driver_license TEXT,"
                   + "driver_compony TEXT,"
                   + "driver_phone TEXT,"
                   + "driver_order_num TEXT,"
                   + "driver_comment_num TEXT ,"
                   + "driver_photo_url TEXT, "
                   + "user_phone TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the step from 1 to 2 is handled; any other pair of versions leaves the table
		// unchanged, so a later version needs its own branch here.
		if(oldVersion ==1 && newVersion ==2){
			db.beginTransaction();
			try {
				db.execSQL("ALTER TABLE record ADD COLUMN user_phone TEXT");
				db.setTransactionSuccessful(); 
            } finally {
            	db.endTransaction();
            }
		}

	}

}
