// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKStep): one worded step of an MKRoute.
package com.baidu.mapapi;

public class MKStep
{
	private final String content;

	MKStep(String content)
	{
		this.content = content;
	}

	public String getContent()
	{
		return content;
	}
}
