/*
 * Counts down on the send code button, showing the whole seconds remaining at each tick. When time
 * runs out, it re-enables the button with a retry label.
 */
package com.gartetia.taxi.ui;

import android.os.CountDownTimer;

class UserRegistCountdownTimer extends CountDownTimer{
	final UserRegistCodeListener owner;

	UserRegistCountdownTimer(UserRegistCodeListener o, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = o;
	}

	@Override
	public void onFinish() {
		owner.activity.sendCodeButton.setText("重获验证码");
		owner.activity.sendCodeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms shows 59.
		owner.activity.sendCodeButton.setText("  " + millisUntilFinished/1000 + "秒");
	}

}
