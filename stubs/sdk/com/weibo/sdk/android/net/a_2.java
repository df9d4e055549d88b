// Stand-in for the Weibo SDK (com.weibo.sdk.android.net.a_2, the request runner). The Weibo API
// is a sign-in service and is not rebuilt: every request is refused with an l error, on the main
// thread, since no sign-in service is here.
package com.weibo.sdk.android.net;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.l;
import com.weibo.sdk.android.m;

public class a_2
{
	public static void a(String url, m params, String method, final g listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.a(new l("Weibo is not available in this build: no sign-in service is here"));
			}
		});
	}
}
