// Stand-in for the Weibo SDK (com.weibo.sdk.android.m, the request parameters): names and values
// in the order they were added.
package com.weibo.sdk.android;

import java.util.LinkedHashMap;

public class m
{
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void a(String name, String value)
	{
		values.put(name, value);
	}

	public void a(String name, long value)
	{
		a(name, String.valueOf(value));
	}
}
