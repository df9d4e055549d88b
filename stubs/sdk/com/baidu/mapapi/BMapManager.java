// Stand-in for the Baidu Map SDK (com.baidu.mapapi.BMapManager). The key check stays in force and
// no key passes it: init reports permission error 300 whatever the key. start() reports network
// error 2 when no network is connected, and start/stop switch the location updates on and off; a
// start while already started does nothing until stop().
// Both reports are posted to the main thread. There is no map engine behind it.
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class BMapManager
{
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final MKLocationManager locationManager;
	private MKGeneralListener listener;

	public BMapManager(Context context)
	{
		this.context = context;
		locationManager = new MKLocationManager(context);
	}

	// There is no key service to check against, so every key is refused.
	public boolean init(String key, MKGeneralListener listener)
	{
		this.listener = listener;
		report(true, 300);
		return true;
	}

	public MKLocationManager getLocationManager()
	{
		return locationManager;
	}

	public void start()
	{
		if (locationManager.started)
		{
			return;
		}
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected())
		{
			report(false, 2);
		}
		locationManager.start();
	}

	public void stop()
	{
		locationManager.stop();
	}

	public void destroy()
	{
		stop();
	}

	private void report(final boolean permission, final int error)
	{
		final MKGeneralListener to = listener;
		if (to == null)
		{
			return;
		}
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (permission)
				{
					to.onGetPermissionState(error);
				}
				else
				{
					to.onGetNetworkState(error);
				}
			}
		});
	}
}
