// Stand-in for the Weibo SDK (com.weibo.sdk.android.net.g, the request listener), called on the
// request's own thread.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.l;

public interface g
{
	// the reply text of a successful request
	void a(String response);

	void a(l e);
}
