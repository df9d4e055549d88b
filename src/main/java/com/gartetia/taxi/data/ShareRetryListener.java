/*
 * Holds a status text and its reply listener while WeiboManager authorizes, and posts the text
 * once the Bundle callback reports success. The other callbacks drop the text, and in that case
 * the reply listener hears nothing.
 */
package com.gartetia.taxi.data;

import android.os.Bundle;

import com.weibo.sdk.android.l;

class ShareRetryListener implements com.weibo.sdk.android.g {
	final WeiboManager owner;

	ShareRetryListener(WeiboManager owner, String text,
			com.weibo.sdk.android.net.g listener) {
		this.owner = owner;
		this.text = text;
		this.listener = listener;
	}

	final String text;
	final com.weibo.sdk.android.net.g listener;

	@Override
	public void a() {
	}

	@Override
	public void a(l e) {
	}

	@Override
	public void a(com.weibo.sdk.android.k e) {

	}

	@Override
	public void a(Bundle values) {
		owner.postStatus(text, listener);
	}
}
