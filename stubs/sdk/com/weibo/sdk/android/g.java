// Stand-in for the Weibo SDK (com.weibo.sdk.android.g, the sign-in listener).
package com.weibo.sdk.android;

import android.os.Bundle;

public interface g
{
	// sign-in cancelled
	void a();

	// error reported by the service
	void a(l e);

	// the sign-in page failed
	void a(k e);

	// signed in: access_token, expires_in and uid
	void a(Bundle values);
}
