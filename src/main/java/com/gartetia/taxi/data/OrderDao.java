/*
 * Stores taxi orders in the record table of the SQLite database that OrderDatabaseHelper opens.
 * The constructor opens one writable connection that every method shares, so close must come after
 * all other calls. Each write runs in its own transaction. The lookups read the whole table
 * through queryAll, filter the rows in Java and build OrderInfo objects column by column.
 */
package com.gartetia.taxi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetia.taxi.booking.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderDao {
	private OrderDatabaseHelper helper ;
	private SQLiteDatabase db;
	public OrderDao(Context context) {
		super();
		helper = new OrderDatabaseHelper(context);
		db = helper.getWritableDatabase();
	}
    public Cursor queryAll(){
	    return  db.rawQuery("SELECT * FROM record", null);  
    }
    
    public void insert(OrderInfo info){
    	db.beginTransaction();
    	try {
    	// The values are positional, so their order must match the table's column order. An
    	// upgraded version 1 table also ends with user_phone, because ALTER TABLE appends it. A
    	// repeated orderId breaks the primary key, so execSQL throws and the transaction rolls
    	// back.
    	db.execSQL("INSERT INTO record VALUES(?,?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?)", new Object[] { 
    			info.orderId,
    			info.orderTime,
    			info.orderAddress,
    			info.orderComment,
    			info.driverName,
    			info.driverLicense,
    			info.driverCompany,
    			info.driverPhone,
    			info.driverOrderNum,
    			info.driverCommentNum,
    			info.driverPhotoUrl,
    			info.userPhone} );
    	// Without this mark endTransaction rolls back, which is what happens when execSQL throws
    	// before reaching it.
    	db.setTransactionSuccessful(); 
    	} finally {
    		db.endTransaction();
    	}
    	
    }
    public void deleteById(String orderId){
    	db.beginTransaction();
    	try {
    	// An id with no row deletes nothing and raises no error.
    	db.execSQL("DELETE FROM record WHERE order_id = ?", new Object[] { orderId });  
    	db.setTransactionSuccessful(); 
    	}finally{
    		db.endTransaction();
    	}
       	
    }
    
    public void updateField(String orderId,String fieldName,String fieldValue){
    	db.beginTransaction();
    	try {
    	// the value and the order id are bound, only the column name is concatenated
    	String sql = "UPDATE record SET "+
                fieldName+
                "=? "+
                "WHERE order_id=?";
    	// fieldName must be a column of record, such as driver_phone; any other text makes execSQL
    	// throw and the update roll back.
    	db.execSQL(sql, new Object[] { fieldValue, orderId });
    	db.setTransactionSuccessful(); 
    	}finally{
    		db.endTransaction();
    	}
    	} 
    public void close(){
    	db.close();
    }
    public void deleteByUserPhone(String phone){
		db.beginTransaction();
		try{
			String sql = "DELETE  FROM record WHERE user_phone=?" ;
			db.execSQL(sql, new Object[] { phone });
			db.setTransactionSuccessful(); 
		}finally{
        	db.endTransaction();
        }
    }
    
   public OrderInfo findById(String orderId){
	   OrderInfo ord = null;
	   Cursor cursor = queryAll();
       while (cursor.moveToNext()) {
       	 // order_id is the primary key, so at most one row matches; when none does, null is
       	 // returned.
       	 if(cursor.getString(cursor.getColumnIndex("order_id")).equals(orderId)){
       		 ord = new OrderInfo();
       		 ord.orderId = cursor.getString(cursor.getColumnIndex("order_id"));
       		 ord.userPhone = cursor.getString(cursor.getColumnIndex("user_phone"));
    	     ord.orderTime = cursor.getString(cursor.getColumnIndex("order_time"));  
    	     ord.orderAddress = cursor.getString(cursor.getColumnIndex("order_address"));
    	     ord.orderComment = cursor.getString(cursor.getColumnIndex("order_comment"));
    	     ord.driverName = cursor.getString(cursor.getColumnIndex("driver_name"));
    	     ord.driverLicense = cursor.getString(cursor.getColumnIndex("driver_license"));
    	     // The schema spells this column driver_compony, and getColumnIndex needs that exact
    	     // name.
    	     ord.driverCompany = cursor.getString(cursor.getColumnIndex("driver_compony"));
    	     ord.driverPhone = cursor.getString(cursor.getColumnIndex("driver_phone"));
    	     ord.driverOrderNum = cursor.getString(cursor.getColumnIndex("driver_order_num"));
    	     ord.driverCommentNum = cursor.getString(cursor.getColumnIndex("driver_comment_num"));
    	     ord.driverPhotoUrl = cursor.getString(cursor.getColumnIndex("driver_photo_url"));
       	 }
	   }
       cursor.close();
       return ord;
   }
   
   
   /**
    * Returns a raw List whose items are OrderInfo objects.
    */
   public List findByUser(String phone){
	   ArrayList list = new ArrayList();
	   Cursor cursor = queryAll();
       while (cursor.moveToNext()) {
     		 OrderInfo ord = new OrderInfo();
     		 ord.orderId = cursor.getString(cursor.getColumnIndex("order_id"));
     		 ord.userPhone = cursor.getString(cursor.getColumnIndex("user_phone"));
  	    	 ord.orderTime = cursor.getString(cursor.getColumnIndex("order_time"));  
  	    	 ord.orderAddress = cursor.getString(cursor.getColumnIndex("order_address"));
  	    	 ord.orderComment = cursor.getString(cursor.getColumnIndex("order_comment"));
  	    	 ord.driverName = cursor.getString(cursor.getColumnIndex("driver_name"));
  	    	 ord.driverLicense = cursor.getString(cursor.getColumnIndex("driver_license"));
  	    	 ord.driverCompany = cursor.getString(cursor.getColumnIndex("driver_compony"));
  	    	 ord.driverPhone = cursor.getString(cursor.getColumnIndex("driver_phone"));
  	    	 ord.driverOrderNum = cursor.getString(cursor.getColumnIndex("driver_order_num"));
  	    	 ord.driverCommentNum = cursor.getString(cursor.getColumnIndex("driver_comment_num"));
  	    	 ord.driverPhotoUrl = cursor.getString(cursor.getColumnIndex("driver_photo_url"));
     		 // Rows with no user_phone never match, such as rows written before the version 2
     		 // column existed; a null phone returns an empty list.
     		 if(ord.userPhone !=null && ord.userPhone.equals(phone)){
     			 list.add(ord);
     		 }
       }
       cursor.close();   
	   return list;
   }
}
