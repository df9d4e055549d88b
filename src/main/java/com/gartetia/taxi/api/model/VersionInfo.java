/*
 * Holds an app update description from server JSON: version code and name, file name and size,
 * release text, and a flag for whether a newer version exists.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo implements Serializable
{
	public int versionCode = 0;
	public String file = "";
	public String versionName = "";
	public String versionInfo = "";
	public int fileSize = 0;
	public boolean hasNew = false;
	
	public void fromJson(JSONObject jsonData) throws JSONException
	{
		if (jsonData.has("vercode")) versionCode = jsonData.getInt("vercode");
		if (jsonData.has("file")) file = jsonData.getString("file");
		if (jsonData.has("filesize")) fileSize = jsonData.getInt("filesize");
		if (jsonData.has("vername")) versionName = jsonData.getString("vername");
		if (jsonData.has("verinfo")) versionInfo = jsonData.getString("verinfo");
		// getBoolean throws JSONException when the value is neither a boolean nor the text "true"
		// or "false".
		if (jsonData.has("hasnew")) hasNew = jsonData.getBoolean("hasnew");
	}
}
