// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKLocationManager): relays fixes from
// android.location (provider 0 is GPS, 1 is network) to the app's listener on the main thread
// while its BMapManager is started. It does no Baidu positioning of its own.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

public class MKLocationManager
{
	private final LocationManager system;
	private final boolean[] enabled = new boolean[2];
	private LocationListener listener;
	private long minTime;
	boolean started;
	private final android.location.LocationListener relay = new android.location.LocationListener()
	{
		@Override
		public void onLocationChanged(Location location)
		{
			listener.onLocationChanged(location);
		}
	};

	MKLocationManager(Context context)
	{
		system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	// Fixes come at most once every minSeconds; maxSeconds has no use here.
	public void setNotifyInternal(int maxSeconds, int minSeconds)
	{
		minTime = minSeconds * 1000L;
	}

	public void requestLocationUpdates(LocationListener listener)
	{
		this.listener = listener;
		listen();
	}

	// Stops the fixes to listener, when it is the one that requested them.
	public void removeUpdates(LocationListener listener)
	{
		if (this.listener == listener)
		{
			this.listener = null;
			listen();
		}
	}

	public void enableProvider(int provider)
	{
		enabled[provider] = true;
		listen();
	}

	void start()
	{
		started = true;
		listen();
	}

	void stop()
	{
		started = false;
		system.removeUpdates(relay);
	}

	// Registers again with the enabled providers, or with both while none is enabled.
	private void listen()
	{
		system.removeUpdates(relay);
		if (!started || listener == null)
		{
			return;
		}
		boolean none = !enabled[0] && !enabled[1];
		if (enabled[0] || none)
		{
			request(LocationManager.GPS_PROVIDER);
		}
		if (enabled[1] || none)
		{
			request(LocationManager.NETWORK_PROVIDER);
		}
	}

	private void request(String provider)
	{
		try
		{
			system.requestLocationUpdates(provider, minTime, 0, relay, Looper.getMainLooper());
		}
		catch (SecurityException | IllegalArgumentException e)
		{
			Log.w("MKLocationManager", "no updates from " + provider + ": " + e.getMessage());
		}
	}
}
