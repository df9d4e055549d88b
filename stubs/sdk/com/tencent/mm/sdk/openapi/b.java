// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.b, the API that e.a makes): the
// calls the app makes to register, check the WeChat app, read its API level and send a message.
package com.tencent.mm.sdk.openapi;

public interface b
{
	// registers the app id
	void a(String appId);

	// whether the WeChat app is installed
	boolean a();

	// the API level the installed WeChat app supports
	int b();

	// sends the request to WeChat, true when it was handed over
	boolean a(d req);
}
