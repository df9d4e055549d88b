/*
 * Feeds the sign-in listener and the profile listener the bundle and JSON a sign-in produces, then
 * checks what reaches the caller's callback and the saved preferences. Both listeners wrap the
 * manager returned by WeiboManager.init.
 */
package com.gartetia.taxi.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.weibo.sdk.android.k;
import com.weibo.sdk.android.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the app does with a Weibo sign-in and the profile that follows it; the stand-in service grants neither. */
@RunWith(RobolectricTestRunner.class)
public class WeiboSignInTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void signInWithAUidBeyondAnIntOrWithoutOneStillReachesTheCaller()
	{
		WeiboManager manager = WeiboManager.init(context);
		List<Bundle> told = new ArrayList<Bundle>();
		// Only the overload that takes a Bundle records anything; the other three overloads ignore
		// their input.
		AuthListener listener = new AuthListener(manager, new com.weibo.sdk.android.g()
		{
			public void a() { }
			public void a(l e) { }
			public void a(k e) { }
			public void a(Bundle values) { told.add(values); }
		});
		Bundle values = new Bundle();
		values.putString("access_token", "token");
		values.putString("expires_in", "3600");
		// The ten-digit uid is larger than an int can hold; the second call removes the uid
		// completely.
		values.putString("uid", "5123456789");
		listener.a(values);
		values.remove("uid");
		listener.a(values);
		// The looper is drained before counting, so callbacks the listener posts to the main
		// thread are counted too.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, told.size());
		// The token from the bundle is kept on the shared static accessToken.
		assertEquals("token", WeiboManager.accessToken.b());
	}

	@Test
	public void profileWithAnIdBeyondAnIntIsSaved()
	{
		UserInfoListener listener = new UserInfoListener(WeiboManager.init(context));
		listener.a("{\"screen_name\":\"打车人\"}");
		// JSON without idstr saves no user name.
		assertEquals(null, UserPrefs.getUsername(context));
		// With idstr present, even beyond int range, the screen name is stored.
		listener.a("{\"idstr\":\"5123456789\",\"screen_name\":\"打车人\"}");
		assertEquals("打车人", UserPrefs.getUsername(context));
	}
}
