// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXMediaMessage): a message's
// content object and description.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage
{
	public Object mediaObject;
	public String description;
}
