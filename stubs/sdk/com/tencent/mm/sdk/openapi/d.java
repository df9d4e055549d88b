// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.d, the send-message request): a
// transaction id (a), the message (b) and the scene (c_2: 0 chat, 1 timeline).
package com.tencent.mm.sdk.openapi;

public class d
{
	public String a;
	public WXMediaMessage b;
	public int c_2;
}
