// Stand-in for the Umeng analytics SDK (com.umeng.a.a_2, the analytics agent). Analytics is not
// rebuilt: these calls record and send nothing.
package com.umeng.a;

import android.content.Context;

public class a_2
{
	// called as a screen is created
	public static void c(Context context)
	{
	}

	// called as a screen pauses
	public static void a(Context context)
	{
	}

	// called as a screen resumes
	public static void b(Context context)
	{
	}
}
