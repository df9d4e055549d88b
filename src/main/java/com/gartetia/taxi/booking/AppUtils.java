/*
 * Static helpers for the booking screens: building string-keyed parameter maps, showing toasts,
 * and matching a mobile number against a fixed pattern.
 */
package com.gartetia.taxi.booking;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	/**
	 * The id goes in as its decimal text, e.g. 42 becomes "42", beside the mobile under
	 * new_mobile.
	 */
	public static HashMap newUserParams(long user_id, String mobile) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", "" + user_id);
		params.put("new_mobile", mobile);
		return params;
	}

	public static HashMap newActionParams(String act) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", act);
		return params;
	}

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Accepts exactly 11 digits starting 13, 15 or 18; after 15 any digit except 4 may follow.
	 */
	public static boolean isValidPhone(String phone) {
		Pattern pattern = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		System.out.println(matcher.matches() + "---");
		return matcher.matches();
	}
}
