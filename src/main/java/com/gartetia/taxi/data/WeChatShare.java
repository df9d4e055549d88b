/*
 * Sends plain text to WeChat through its SDK. The constructor creates the API object and registers
 * the app id, and shareText wraps the text in a message request and sends it. isAppInstalled lets
 * callers check first.
 */
package com.gartetia.taxi.data;

import android.content.Context;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WeChatShare{
	
	private com.tencent.mm.sdk.openapi.b api;
	
	public WeChatShare(Context context){
		this.api = com.tencent.mm.sdk.openapi.e.a(context, "YOUR_WECHAT_APP_ID");
		this.api.a("YOUR_WECHAT_APP_ID");
		
	}
	
	private String buildTransaction(final String type) {
        // The type followed by the current milliseconds tells requests apart; for example, type
        // text at 1234 ms gives text1234.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
	public boolean isAppInstalled(){
		return api.a();
	}
	
	public boolean shareText(final String text, int scene){
		boolean success = false;
		// scene 2 needs a minimum supported API level of the installed app
		if(scene!=2 || api.b()>=553779201){
			WXTextObject textObj = new WXTextObject();
	        textObj.text = text;
	        
	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = textObj;
	        msg.description = text;
	        
			com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
	        req.a = buildTransaction("text"); 
	        req.b = msg;
	        // Scene 1 maps to 0 and every other scene to 1.
	        req.c_2 = (scene != 1) ? 1 : 0;
	        success = api.a(req);
		}
		return success;
	}
}
