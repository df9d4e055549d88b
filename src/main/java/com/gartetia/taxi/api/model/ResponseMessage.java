/*
 * Holds the server's "msg" text, which stays "" when the key is absent.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMessage implements Serializable
{
	public String message = "";
	
	public void fromJson(JSONObject jsonData) throws JSONException
	{
		if (jsonData.has("msg")) message = jsonData.getString("msg");
	}
}
