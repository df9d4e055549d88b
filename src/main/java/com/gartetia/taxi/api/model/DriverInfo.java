/*
 * Holds one driver's profile and fills it from a server JSON object. The constructor sets every
 * string to "" and every number to 0, and fromJson overwrites only the fields whose keys are
 * present, so absent keys keep their previous values. getKey joins name, company and plate number
 * into one string.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverInfo  implements Serializable
{
	public long driverId = 0;
	public String uid;
	public String password;
	public String avatar;
	public String card;
	public String name;
	public String mobile;
	public String plateNo;
	public String certificate;
	public String company;
	public long orderNumber;
	public long flowerCount;
	
	public DriverInfo()
	{
		driverId = 0;
		uid = "";
		password = "";
		avatar = "";
		card = "";
		name = "";
		mobile = "";
		plateNo = "";
		certificate = "";
		company = "";
		orderNumber = 0;
		flowerCount = 0;
	}
	
	public String getKey()
	{
		// Joins with hyphens: for name "Li", company "A" and plate "B1" the key is "Li-A-B1". A
		// null field appears as "null".
		return new StringBuilder(String.valueOf(name)).append("-").append(company).append("-").append(plateNo).toString();
	}
	
	public void fromJson(JSONObject jsonData) throws JSONException
	{
			String idStr = null;
			// The id comes from the first key present among "id", "user_id" and "userid". An empty
			// value leaves driverId unchanged.
			if (jsonData.has("id")) idStr = jsonData.getString("id");
			else if (jsonData.has("user_id")) idStr = jsonData.getString("user_id");
			else if (jsonData.has("userid")) idStr = jsonData.getString("userid");		
			// Integer.valueOf throws NumberFormatException for non-numeric text, and the int
			// result is widened into the long field.
			if (idStr != null && idStr.length() > 0) driverId = Integer.valueOf(idStr);
			
			if (jsonData.has("uid")) uid = jsonData.getString("uid");
			if (jsonData.has("password")) password = jsonData.getString("password");
			if (jsonData.has("avatar")) avatar = jsonData.getString("avatar");
			if (jsonData.has("card")) card = jsonData.getString("card");
			if (jsonData.has("mobile")) mobile = jsonData.getString("mobile");
			if (jsonData.has("name")) name = jsonData.getString("name");
			if (jsonData.has("plateno")) plateNo = jsonData.getString("plateno");
			if (jsonData.has("certificate")) certificate = jsonData.getString("certificate");
			if (jsonData.has("company")) company = jsonData.getString("company");
			
			if (jsonData.has("order_number"))
			{
				String amountStr = jsonData.getString("order_number");
				if (amountStr != null && amountStr.length() > 0) orderNumber = Integer.valueOf(amountStr);
			}
			
			if (jsonData.has("flower"))
			{
				String amountStr = jsonData.getString("flower");
				if (amountStr != null && amountStr.length() > 0) flowerCount = Integer.valueOf(amountStr);
			}
	}

}
