// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXTextObject): a text message's
// content.
package com.tencent.mm.sdk.openapi;

public class WXTextObject
{
	public String text;
}
