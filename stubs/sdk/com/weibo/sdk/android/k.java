// Stand-in for the Weibo SDK (com.weibo.sdk.android.k): the error for a sign-in page that failed.
package com.weibo.sdk.android;

public class k extends Exception
{
	public k(String message)
	{
		super(message);
	}
}
