/*
 * Forwards each touch on the voice control to the call-taxi activity's onVoiceTouch, whose return
 * value decides whether the event is consumed.
 */
package com.gartetia.taxi.ui;

import android.view.MotionEvent;
import android.view.View;

// 语音录音监听器
class DelegatingTouchListener implements View.OnTouchListener {

	final CallTaxiActivity activity;

	DelegatingTouchListener(CallTaxiActivity activity) {
		this.activity = activity;
	}

	// 触摸事件交给activity的语音处理
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.activity.onVoiceTouch(v, event);
	}
}
