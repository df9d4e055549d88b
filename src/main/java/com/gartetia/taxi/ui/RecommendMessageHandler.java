/*
 * Applies results posted to the recommend screen's handler. Message 107 carries the rule text, and
 * 105 and 106 carry server replies that are shown as long toasts. In each case arg1 of 0 means
 * success.
 */
package com.gartetia.taxi.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gartetia.taxi.api.model.ResponseMessage;
import com.gartetia.taxi.booking.AppUtils;
import com.anyimob.weidache.R;

class RecommendMessageHandler extends Handler {
	final RecommendActivity activity;

	RecommendMessageHandler(RecommendActivity act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading bar is hidden whether or not the rule fetch succeeded.
		if (msg.what == 107) {
			activity.loadingBar.setVisibility(View.GONE);
			if (msg.arg1 == 0) {
				// On success obj is a ResponseMessage, but on failure it is a String error text.
				ResponseMessage rule = (ResponseMessage)msg.obj;
				activity.ruleView.setText(rule.message);
			} else {
				activity.ruleView.setText(activity.getResources()
						.getString(R.string.get_rule_failed_tips));
				AppUtils.showLongToast(activity, (String) msg.obj);
			}
		} else if (msg.what == 105) {
			// Success shows the reply and closes the screen, while failure shows it and keeps the
			// screen open.
			if (msg.arg1 == 0) {
				AppUtils.showLongToast(activity, (String) msg.obj);
				activity.finish();
			} else {
				AppUtils.showLongToast(activity, (String) msg.obj);
			}
		} else if (msg.what == 106) {
			if (msg.arg1 == 0) {
				AppUtils.showLongToast(activity, (String) msg.obj);
				activity.finish();
			} else {
				AppUtils.showLongToast(activity, (String) msg.obj);
			}
		}
	}
}
