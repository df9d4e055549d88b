/*
 * Keeps the app's persistent state in two places. Trip data, order state and zoom level go to a
 * serialized private file, while driver stats and the last geo position go to SharedPreferences.
 * load reads both, and each setter and saveData rewrites the whole file at once.
 */
package com.gartetia.taxi.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartetia.taxi.api.model.DriverStats;
import com.gartetia.taxi.api.model.TripData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AppStorage
{
	/**
	 * Copied from data.order.orderId by readData and saveData, and set to 0 when the trip or its
	 * order is null.
	 */
	public int orderId = 0;
	private TripData data = null;
	public DriverStats stats = null;
	public long timestamp = 0;
	
	public double latitude = 0.0;
	public double longitude = 0.0;
	public String geoPosition = "";
	
	private int orderState;
	private int zoomLevel = 16;
		
	public AppStorage()
	{
		data = new TripData();
		stats = new DriverStats();
		orderState = 1;
	}
	
	/**
	 * Overwrites the file on each call. Failures are only logged, so the in-memory values stay
	 * changed even when nothing was stored.
	 */
	private void writeData(Context context)
	{
		FileOutputStream fos = null;
		 try 
		 {
			 // File layout is the format string, then TripData, then orderState, then zoomLevel.
			 // readData must read them in this order.
			 fos = context.openFileOutput("appdata.txt", Context.MODE_PRIVATE);
			 ObjectOutputStream oos = new ObjectOutputStream(fos);
	         
	         // Format marker. readData reads orderState only when the format is 2 or higher, and
	         // zoomLevel only when it is 3 or higher, so raise this when appending fields.
	         oos.writeObject("3");
	         oos.writeObject(data);
	         oos.writeInt(orderState);
	         oos.writeInt(zoomLevel);	 
	         
	         oos.flush();
	         oos.close();
		 } 
		 catch (FileNotFoundException e) 
		 {
			 e.printStackTrace();
		 } 
		 catch (IOException e) 
		 {
			 e.printStackTrace();
	     }
		 finally
		 {
			 // Closes the file also when a write failed; closing it twice does no harm.
			 if (fos != null) try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
		 }
	}
	
	/**
	 * A missing or unreadable file is only logged. Fields read before the failure keep their new
	 * values, and the rest keep their old ones.
	 */
	private void readData(Context context)
	{
		FileInputStream fis = null;
		 try 
		 {
			 fis = context.openFileInput("appdata.txt");
			 ObjectInputStream ois = new ObjectInputStream(fis);
			 String fmt = (String) ois.readObject();
	         
			 if (fmt != null)
			 {
		         int fmtVersion = Integer.parseInt(fmt);
		         
		         data = (TripData)ois.readObject();
		         if (data != null && data.order != null) orderId = data.order.orderId;
		         else orderId = 0;
		         
		         // Files older than format 2 get orderState 1. Files older than format 3 keep the
		         // current zoomLevel, which is 16 by default.
		         orderState = 1;
		         if (fmtVersion >= 2) orderState = ois.readInt();
		         if (fmtVersion >= 3) zoomLevel = ois.readInt();
			 }

	         ois.close();
		 } 
		 catch (FileNotFoundException e) 
		 {
			 e.printStackTrace();
		 } 
		 catch (IOException e) 
		 {
			 e.printStackTrace();
	     }
		 catch (ClassNotFoundException e) 
		 {
			 e.printStackTrace();
	     }
		 finally
		 {
			 // Closes the file also when a read failed; closing it twice does no harm.
			 if (fis != null) try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
		 }
	}
	
	public TripData getData()
	{
		return data;
	}
	
	/**
	 * Fills stats and the geo fields from preferences, then trip data, order state and zoom level
	 * from the file. With no file, the file-backed fields keep their constructor defaults.
	 */
	public void load(Context context)
	{	
		loadPreferences(context);
		readData(context);
	}

	/**
	 * Stores the state and rewrites the whole file, including the current trip and zoom level.
	 */
	public void setOrderState(Context context, int orderState)
	{
		this.orderState = orderState;
		writeData(context);
	}
	
	/**
	 * For a trip with order id 42, orderId becomes 42, the totals are copied into stats and the
	 * preferences are saved. For null data or a null order, orderId becomes 0 and the preferences
	 * are left alone. The file is written in both cases, so a saved null trip reads back as
	 * orderId 0.
	 */
	public void saveData(Context context, TripData data)
	{
		this.data = data;
		if (this.data != null && this.data.order != null) 
		{
			orderId = this.data.order.orderId;
			
			// overall stat
			this.data = data;
		    // Copies only the three counts, so mobile and uid in stats keep the values from
		    // preferences.
		    stats.total = this.data.stats.total;
	        stats.show = this.data.stats.show;
	        stats.noShow = this.data.stats.noShow;
			savePreferences(context);
		}
		else orderId = 0;
		
		writeData(context);
	}
	
	public int getOrderState()
	{
		return orderState;
	}
	
	/**
	 * Reads the preference file "df". Keys that were never saved give "" or 0.
	 */
	public void loadPreferences(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences("df", Context.MODE_PRIVATE);
		stats.mobile = settings.getString("df_mobile", "");
		stats.uid = settings.getString("df_uid", "");
		
	    stats.total = settings.getInt("df_total", 0);
	    stats.show = settings.getInt("df_show", 0);
	    stats.noShow = settings.getInt("df_noshow", 0);
	    
	    geoPosition = settings.getString("df_geopos", "");
	    // Coordinates are stored as floats and widened back to double here.
	    latitude = settings.getFloat("df_geolatitude", 0.0f);
	    longitude = settings.getFloat("df_geolongitude", 0.0f);
	}
	
	public void setZoomLevel(Context context, int zoomLevel)
	{
		this.zoomLevel = zoomLevel;
		writeData(context);
	}
	
	public int getZoomLevel()
	{
		return this.zoomLevel;
	}
	
	public void savePreferences(Context context)
	{
		SharedPreferences settings = context.getSharedPreferences("df", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    
	    editor.putString("df_mobile", stats.mobile);
	    editor.putString("df_uid", stats.uid);
	    editor.putInt("df_total", stats.total);
	    editor.putInt("df_show", stats.show);
	    editor.putInt("df_noshow", stats.noShow);
	    // The float cast keeps about seven significant digits, so coordinates read back by
	    // loadPreferences can differ slightly from the doubles held here.
	    editor.putFloat("df_geolatitude", (float)latitude);
	    editor.putFloat("df_geolongitude", (float)longitude);
	    editor.putString("df_geopos", geoPosition);
	    
	    // commit writes the changes synchronously before returning.
	    editor.commit();
	}
}
