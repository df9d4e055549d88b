/*
 * Holds taxi and passenger coordinates, place names and distances, plus audio and message text,
 * parsed from server JSON. Each field is set only when its key is present, so the others keep
 * their earlier values.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TaxiPosition implements Serializable
{
	public double taxiLatitude = 0.0;
	public double taxiLongitude = 0.0;
	public String taxiPosition = "";
	public double taxiDistance = 0.0;
	
	public double userLatitude = 0.0;
	public double userLongitude = 0.0;
	public String userPosition = "";
	public double userDistance = 0.0;
	
	public String audio = "";
	public String message = "";
	 
	public void fromJson(JSONObject jsonData) throws JSONException
	{
		// parse taxi data
		if (jsonData.has("latitude")) taxiLatitude = jsonData.getDouble("latitude");
		else if (jsonData.has("taxi_lat") && jsonData.getString("taxi_lat").length() > 0) taxiLatitude = jsonData.getDouble("taxi_lat");
		
		// As with latitude, "longitude" wins over "taxi_lng". The fallback is skipped when its
		// text is empty, so an empty value leaves the default instead of making getDouble throw.
		if (jsonData.has("longitude")) taxiLongitude = jsonData.getDouble("longitude");
		else if (jsonData.has("taxi_lng") && jsonData.getString("taxi_lng").length() > 0) taxiLongitude = jsonData.getDouble("taxi_lng");
		
		if (jsonData.has("taxi_distance") && jsonData.getString("taxi_distance").length() > 0)  taxiDistance = jsonData.getDouble("taxi_distance");
		if (jsonData.has("taxi_pos")) taxiPosition = jsonData.getString("taxi_pos");
			
		// parse user data
		if (jsonData.has("user_distance")) userDistance = jsonData.getDouble("user_distance");
		// The user fields have no empty-text check. A value getDouble cannot read throws
		// JSONException, and the remaining fields stay unset.
		if (jsonData.has("user_lat")) userLatitude = jsonData.getDouble("user_lat");
		if (jsonData.has("user_lng")) userLongitude = jsonData.getDouble("user_lng");
		if (jsonData.has("user_pos")) userPosition = jsonData.getString("user_pos");
		
		if (jsonData.has("audio")) audio = jsonData.getString("audio");
		if (jsonData.has("msg")) message = jsonData.getString("msg");
	}
}
