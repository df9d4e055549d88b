/*
 * Turns registration results into UI changes on the looper it was created on, chosen by msg.what.
 * Codes 1 and 2 report the verification-code request. Codes 3 and 4 close the progress dialog with
 * success or an error text.
 */
package com.gartetia.taxi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.booking.AppUtils;

/** 异步任务Handler */
class RegistHandler extends Handler {
	final UserRegistActivity activity;

	RegistHandler(final UserRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			AppUtils.showShortToast(activity, "验证码已发送，请检查短信并输入");
		}

		// Code 2 carries the error text in msg.obj; the countdown is cancelled and cleared so the
		// send button can be pressed again.
		if (msg.what == 2) {
			AppUtils.showLongToast(activity,
					"获取验证码失败，请确认手机号码无误且使用状态正常，再次请求,错误原因：" + (String) msg.obj);
			if (this.activity.countDownTimer != null) {
				this.activity.countDownTimer.cancel();
				this.activity.countDownTimer = null;
			}
			this.activity.sendCodeButton.setText("重获验证码");
			this.activity.sendCodeButton.setEnabled(true);
		}

		// Code 3 stores mobileText under phone in the shared preferences; commit writes
		// synchronously before the activity closes.
		if (msg.what == 3) {
			activity.progressDialog.dismiss();
			SharedPreferences osettings = activity.getApplicationContext().getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = osettings.edit();
			editor.putString("phone", activity.mobileText);
			editor.commit();
		
			
			
			// Only a first start opens PassengerActivity; otherwise finishing just returns to the
			// previous screen.
			if (activity.isFirstStart) {
				Intent intent = new Intent(activity, PassengerActivity.class);
				activity.startActivity(intent);
			}
			
            activity.finish();
		}

		if (msg.what == 4) {
			activity.progressDialog.dismiss();
			AppUtils.showShortToast(activity, (String)msg.obj);

		}
	}
}
