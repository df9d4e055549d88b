// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKSuggestionInfo): one suggested place, its
// city and its name (key).
package com.baidu.mapapi;

public class MKSuggestionInfo
{
	public String city;
	public String key;

	MKSuggestionInfo(String city, String key)
	{
		this.city = city;
		this.key = key;
	}
}
