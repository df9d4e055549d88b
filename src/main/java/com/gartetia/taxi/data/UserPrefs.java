/*
 * Keeps the Weibo user's name and uid in the com_gartetia_taxi_user preferences. saveUser writes
 * both with a synchronous commit, and getUsername returns null until a save has happened.
 */
package com.gartetia.taxi.data;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
	public static String getUsername(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"com_gartetia_taxi_user", Context.MODE_APPEND);
		return pref.getString("username", null);
	}

	public static void saveUser(Context context, String userName,
			long uid) {
		SharedPreferences pref = context.getSharedPreferences(
				"com_gartetia_taxi_user", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("username", userName);
		editor.putLong("uid", uid);
		editor.commit();
	}
}
