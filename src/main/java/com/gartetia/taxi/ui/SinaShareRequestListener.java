/*
 * Reports the weibo share outcome to the activity's handler. Success sends arg1 0 and finishes the
 * activity. Failure logs the message and sends arg1 2, which triggers the failure toast.
 */
package com.gartetia.taxi.ui;

import android.os.Message;
import android.util.Log;

class SinaShareRequestListener implements com.weibo.sdk.android.net.g {
	final SinaShareSubmitListener owner;
	SinaShareRequestListener (SinaShareSubmitListener owner) {
		this.owner = owner;
	}
	@Override
	public void a(String response) {
		Message msg = new Message();
		msg.arg1 = 0; 
		owner.activity.handler.sendMessage(msg);
		owner.activity.finish();
	}
	@Override
	public void a(com.weibo.sdk.android.l exception) {
		Log.e("TEST", exception.getMessage());
		Message msg = new Message();
		msg.arg1 = 2; 
		owner.activity.handler.sendMessage(msg);
	}
}
