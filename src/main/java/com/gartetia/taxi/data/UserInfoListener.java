package com.gartetia.taxi.data;

import android.util.Log;

import com.weibo.sdk.android.l;

class UserInfoListener implements com.weibo.sdk.android.net.g {
	final WeiboManager manager;

	UserInfoListener(WeiboManager manager) {
		this.manager = manager;
	}

	@Override
	public void a(l e) {
		Log.e("TEXT", "user weibo exception: " + e.getMessage());
	}

	@Override
	public void a(String response) {
		Log.e("SINA", response);
		final String weiboUsername = manager.extractJsonValue(response, "screen_name");
		final String weiboUid =  manager.extractJsonValue(response, "idstr");
		// Weibo ids can be larger than an int. A reply without idstr names no user to save.
		if (weiboUid.length() > 0) {
			UserPrefs.saveUser(manager.context, weiboUsername, Long.parseLong(weiboUid));
		}
	}

}
