// Stand-in for the Weibo SDK (com.weibo.sdk.android.l): the error for a failed request.
package com.weibo.sdk.android;

public class l extends Exception
{
	public l(String message)
	{
		super(message);
	}
}
