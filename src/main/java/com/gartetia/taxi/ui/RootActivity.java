/*
 * Base screen class whose onCreate passes the activity to com.umeng.a.a_2.c before the framework's
 * own onCreate.
 */
package com.gartetia.taxi.ui;

import android.app.Activity;
import android.os.Bundle;

public class RootActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    com.umeng.a.a_2.c(this);
		super.onCreate(savedInstanceState);
	}

}
