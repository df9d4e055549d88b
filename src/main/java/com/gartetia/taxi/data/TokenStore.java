/*
 * Writes the values returned by the token's b() and d() into the com_gartetia_taxi_token
 * preferences, under the keys token and expiresTime, and commits synchronously.
 */
package com.gartetia.taxi.data;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStore {
	public static void save(Context context,
			com.weibo.sdk.android.a_2 token) {
		SharedPreferences pref = context.getSharedPreferences(
				"com_gartetia_taxi_token", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", token.b());
		editor.putLong("expiresTime", token.d());
		editor.commit();
	}
}
