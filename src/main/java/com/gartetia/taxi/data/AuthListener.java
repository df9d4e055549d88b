/*
 * Wraps a caller's Weibo SDK listener for the authorization that WeiboManager.authorize starts.
 * Each failure callback shows a failure toast and then forwards to the caller. The Bundle callback
 * shows a success toast and replaces WeiboManager.accessToken. When that token's a() holds, it
 * also persists the token through TokenStore. It then asks WeiboManager for the user's profile and
 * only after that forwards, so the wrapped listener already sees the new token.
 */
package com.gartetia.taxi.data;

import android.os.Bundle;
import android.widget.Toast;

import com.anyimob.weidache.R;
import com.weibo.sdk.android.l;

class AuthListener implements com.weibo.sdk.android.g {
	public AuthListener(WeiboManager manager,
			com.weibo.sdk.android.g listener) {
		this.manager = manager;
		this.listener = listener;
	}

	final WeiboManager manager;
	com.weibo.sdk.android.g listener;

	@Override
	public void a() {
		if (listener != null) {
			listener.a();
		}
	}

	@Override
	public void a(l e) {
		Toast.makeText(
				manager.context,
				R.string.umeng_share_snsservice_oauthFailed,
				Toast.LENGTH_SHORT).show();
		if (listener != null) {
			listener.a(e);
		}
	}

	@Override
	public void a(com.weibo.sdk.android.k e) {
		Toast.makeText(
				manager.context,
				R.string.umeng_share_snsservice_oauthFailed,
				Toast.LENGTH_SHORT).show();
		if (listener != null) {
			listener.a(e);
		}

	}

	@Override
	public void a(Bundle values) {
		Toast.makeText(manager.context,
				R.string.umeng_share_snsservice_oauthSuccessed,
				Toast.LENGTH_SHORT).show();

		// Missing keys give null here, and those nulls go to the a_2 constructor as they are.
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		WeiboManager.accessToken = new com.weibo.sdk.android.a_2(token, expires_in);
		if (WeiboManager.accessToken.a()) {
			TokenStore.save(manager.context, WeiboManager.accessToken);
		}

		String uid = values.getString("uid");
		// Weibo ids can be larger than an int; UserInfoListener saves the returned profile. Without
		// a uid no profile is fetched, and the wrapped listener is still told.
		if (uid != null) {
			manager.fetchUserInfo(Long.parseLong(uid));
		}

		if (listener != null) {
			listener.a(values);
		}
	}

}
