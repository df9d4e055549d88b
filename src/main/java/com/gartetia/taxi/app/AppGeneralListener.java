/*
 * Receives map SDK callbacks. A network-state report becomes an app broadcast, and permission
 * error code 300 shows a toast and clears MainApp's permissionGranted flag.
 */
package com.gartetia.taxi.app;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

public class AppGeneralListener implements MKGeneralListener
{
	@Override
	public void onGetNetworkState(int error) 
	{
		Log.d("MyGeneralListener", "onGetNetworkState error is " + error);
		Intent intent = new Intent("com.gartetia.taxi.network");
		// Uses MainApp.instance, which onCreate assigns before registering this listener.
		MainApp.instance.getApplicationContext().sendBroadcast(intent);
	}

	@Override
	public void onGetPermissionState(int error) 
	{
		Log.d("MyGeneralListener", "onGetPermissionState error is " + error);
		if (error ==  300) 
		{
			Toast.makeText(MainApp.instance.getApplicationContext(), "Enter the correct authorization Key!",  Toast.LENGTH_LONG).show();
			MainApp.instance.permissionGranted = false;
		}
	}
}
