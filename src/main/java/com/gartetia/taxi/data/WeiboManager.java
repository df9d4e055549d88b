/*
 * Reaches the Weibo API for the app. init builds a new instance, which keeps the context used by
 * the listeners and resets the static accessToken. shareStatus posts at once when accessToken.a()
 * holds; otherwise it runs authorize with a ShareRetryListener, which posts after AuthListener has
 * stored the new token. AuthListener also calls fetchUserInfo, whose reply goes to
 * UserInfoListener.
 */
package com.gartetia.taxi.data;

import android.content.Context;

import com.weibo.sdk.android.m;

/**
 * 调用SinaAPI的类
 * 
 */
public class WeiboManager {
	public static com.weibo.sdk.android.a_2 accessToken;
	private com.weibo.sdk.android.e sdk;
	Context context;

	private WeiboManager(Context context) {
		this.context = context;
		accessToken = new com.weibo.sdk.android.a_2();
		sdk = com.weibo.sdk.android.e.a(
				"YOUR_WEIBO_APP_KEY", "http://app.example/");
	}

	private static WeiboManager instance = null;

	public static WeiboManager init(Context context) {
		instance = new WeiboManager(context);
		return instance;

	}

	// reads the quoted string value that follows "key" in a JSON text
	String extractJsonValue(String json, String key) {
		// The first occurrence anywhere in the text wins, and an absent key gives an empty string.
		// Example: in {"screen_name":"abc"} the search finds the quote that opens abc, then the
		// next quote, and returns abc.
		String lookFor = "\"" + key + "\"";
		int startIdx = json.indexOf(lookFor);
		if (startIdx < 0) {
			return "";
		}
		int openQuoteIdx = json.indexOf("\"", startIdx + lookFor.length());
		int closeQuoteIdx = json.indexOf("\"", openQuoteIdx + 1);
		return json.substring(openQuoteIdx + 1, closeQuoteIdx);
	}

	void fetchUserInfo(long uid) {
		m params = new m();
		params.a("access_token", accessToken.b());
		params.a("uid", uid);
		com.weibo.sdk.android.net.a_2.a("https://api.weibo.com/2/users/show.json",
				params, "GET", new UserInfoListener(this));
	}

	final void postStatus(String text, com.weibo.sdk.android.net.g listener) {
		m params = new m();
		params.a("access_token", accessToken.b());
		params.a("status", text);
		com.weibo.sdk.android.net.a_2.a("https://api.weibo.com/2/statuses/update.json", params, "POST", listener);

	}

	public void authorize(com.weibo.sdk.android.g listener) {
		sdk.a(context, new AuthListener(this, listener));
	}

	public void shareStatus(String text, com.weibo.sdk.android.net.g listener) {
		if (!accessToken.a()) {
			authorize(new ShareRetryListener(this, text, listener));
		} else {
			postStatus(text, listener);
		}
	}

	

}
