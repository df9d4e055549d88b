// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.e, the API factory). The API it
// makes checks for the WeChat app with the PackageManager and hands a text message to it as a
// plain Android text share (ACTION_SEND), without WeChat's own protocol: the chat or timeline
// scene is not passed on. Its supported API level is the installed package's versionCode.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class e
{
	public static b a(Context context, String appId)
	{
		return new Api(context);
	}

	private static final class Api implements b
	{
		private static final String WECHAT_PACKAGE = "com.tencent.mm";
		private final Context context;

		Api(Context context)
		{
			this.context = context;
		}

		// There is nothing to register with in the stand-in.
		@Override
		public void a(String appId)
		{
		}

		@Override
		public boolean a()
		{
			return b() >= 0;
		}

		// -1 when WeChat is not installed
		@Override
		public int b()
		{
			try
			{
				return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0).versionCode;
			}
			catch (PackageManager.NameNotFoundException ex)
			{
				return -1;
			}
		}

		// Only text messages (a WXTextObject) can be sent.
		@Override
		public boolean a(d req)
		{
			Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, ((WXTextObject) req.b.mediaObject).text)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try
			{
				context.startActivity(intent);
				return true;
			}
			catch (ActivityNotFoundException ex)
			{
				return false;
			}
		}
	}
}
