/*
 * Holds a driver's identity and total, show and no-show counts parsed from a server JSON object.
 * Fields whose key is absent keep their defaults.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverStats implements Serializable
{
	public int driverId = 0;
	public String mobile = "";
	public String uid = "";
	public int total = 0;
	public int show = 0;
	public int noShow = 0;
	
	public void fromJson(JSONObject jsonData) throws JSONException
	{
		String idStr = null;
		// Uses the same id lookup as DriverInfo: the first present of "id", "user_id" and
		// "userid", skipped when empty.
		if (jsonData.has("id")) idStr = jsonData.getString("id");
		else if (jsonData.has("user_id")) idStr = jsonData.getString("user_id");
		else if (jsonData.has("userid")) idStr = jsonData.getString("userid");		
		if (idStr != null && idStr.length() > 0) driverId = Integer.valueOf(idStr);
		
		if (jsonData.has("mobile")) mobile = jsonData.getString("mobile");
		if (jsonData.has("uid")) uid = jsonData.getString("uid");
		
		if (jsonData.has("total")) total = jsonData.getInt("total");
		if (jsonData.has("show")) show = jsonData.getInt("show");
		if (jsonData.has("noshow")) noShow = jsonData.getInt("noshow");
	}
	
}
