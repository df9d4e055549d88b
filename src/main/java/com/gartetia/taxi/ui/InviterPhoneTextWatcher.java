/*
 * Checks the inviter phone field after each edit and shows a short toast when an entry of exactly
 * eleven characters fails AppUtils.isValidPhone.
 */
package com.gartetia.taxi.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.gartetia.taxi.booking.AppUtils;

/** 
 * 电话号码验证。文本改变监听器
 */
class InviterPhoneTextWatcher implements TextWatcher {
	final UserRegistActivity activity;
	InviterPhoneTextWatcher(final UserRegistActivity activity) {
		this.activity = activity;
	}
	//在文本改变之后执行的方法
	@Override
	public void afterTextChanged(Editable editable) {
		String str = editable.toString();
		// Shorter or longer input is never checked, so a 10- or 12-character entry gets no
		// warning.
		if (str.length() == 11 && !AppUtils.isValidPhone(str))
			AppUtils.showShortToast(this.activity, "邀请人手机号码有误，请重新输入");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
