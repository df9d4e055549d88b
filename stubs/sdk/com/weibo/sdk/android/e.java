// Stand-in for the Weibo SDK (com.weibo.sdk.android.e, the entry point). Sign-in through the
// Weibo web page is not rebuilt: a(context, listener) tells the listener, on the main thread,
// that the sign-in page cannot be shown (a k error), so no token is ever issued.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e
{
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static e a(String appKey, String redirectUrl)
	{
		return new e();
	}

	public void a(Context context, final g listener)
	{
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.a(new k("Weibo sign-in is not available in this build"));
			}
		});
	}
}
