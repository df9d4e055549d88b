/*
 * Holds one order parsed from server JSON: id, price and time additions, a timestamp, a count and
 * a status. fromJson reads each present key, then maps the status text through parseStatus.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo implements Serializable
{
	public int orderId = 0;
	public OrderStatus status;
	public double pricePlus = 0.0;
	public double timePlus = 0.0;
	public Date   time = null;
	public int    toNum = 0;
	
	/**
	 * Matches case-insensitively. Null or empty text counts as waiting, and any other unmatched
	 * text, such as "done", gives ORDER_STATUS_UNKNOWN.
	 */
	public static OrderStatus parseStatus(String statusStr)
	{		
		if (statusStr != null) 
		{
	        if (statusStr.equalsIgnoreCase("success")) return OrderStatus.ORDER_STATUS_SUCCESS;
	        else if (statusStr.equalsIgnoreCase("coming")) return OrderStatus.ORDER_STATUS_COMING;
	        else if (statusStr.equalsIgnoreCase("waiting")) return OrderStatus.ORDER_STATUS_WAITING;
	        else if (statusStr.equalsIgnoreCase("deal")) return OrderStatus.ORDER_STATUS_DEAL;
	        else if (statusStr.equalsIgnoreCase("timeout")) return OrderStatus.ORDER_STATUS_TIMEOUT;
	        else if (statusStr.equalsIgnoreCase("")) return OrderStatus.ORDER_STATUS_WAITING;
	        
	        return OrderStatus.ORDER_STATUS_UNKNOWN;
		}	
		
		return OrderStatus.ORDER_STATUS_WAITING;
	}
	
	public void fromJson(JSONObject jsonData) throws JSONException
	{
		if (jsonData.has("id")) orderId = jsonData.getInt("id");
		if (jsonData.has("priceplus")) pricePlus = jsonData.getDouble("priceplus");
		if (jsonData.has("timeplus")) timePlus = jsonData.getDouble("timeplus");
		
		if (jsonData.has("time")) 
		{
			long t = jsonData.getLong("time");
			// The server value is in seconds, so 90 becomes 90000 milliseconds.
			time = new Date(t*1000); // mili-seconds
		}
				
		if (jsonData.has("tonum")) toNum = jsonData.getInt("tonum");
		
		
		// finally parse order status
		String statusStr = null;
		if (jsonData.has("status")) statusStr = jsonData.getString("status");
		
		// Runs on every call, so a response without "status" sets the status to waiting rather
		// than keeping the old one.
		status = parseStatus(statusStr);
	}
}
