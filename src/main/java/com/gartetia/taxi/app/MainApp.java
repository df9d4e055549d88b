/*
 * Application entry point. onCreate publishes the instance and starts the map SDK with the
 * listener, then initApp loads stored state and fills a ClientConfig with device, channel and
 * package data. Other classes reach shared objects through the static instance, getStorage and the
 * public fields.
 */
package com.gartetia.taxi.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.gartetia.taxi.api.ClientConfig;
import com.baidu.mapapi.BMapManager;

import java.util.HashMap;

public class MainApp extends Application
{
	/**
	 * Set in onCreate and read by AppGeneralListener callbacks.
	 */
	static MainApp instance;
	private final String logTag = getClass().getSimpleName();
	public BMapManager mapManager = null;
	public String apiKey = "YOUR_BAIDU_MAP_KEY";
	boolean permissionGranted = true;
	
	public ClientConfig appInfo = null;
	private AppStorage storage = null;
	
	public int pricePlus = 0;
	public int  timePlus = 10;
	public HashMap cache = new HashMap();
	
	/**
	 * Returns null when the key is absent and also when any exception occurs, for example when the
	 * manifest has no meta-data bundle.
	 */
	private static String readMetaData(Context context, String key) 
	{
		try 
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			Object value = info.metaData.get(key);
			
			if (value != null) return value.toString();
			else return null;
		} 
		catch (Exception e) 
		{
			return null;
		}
	}	
	 
	private void readDeviceInfo(Context context)
	{
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating "" turns a null device id into the text "null".
		appInfo.uuid = phoneMgr.getDeviceId() + "";
		String imsi = phoneMgr.getSubscriberId();
		
		// With model "X", release "4.4", SDK "19" and no IMSI, this gives "X_4.4_19_imsi_null".
		appInfo.clientUa = Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK + "_imsi_" + imsi;
	}
	
	private void loadPackageInfo(Context context) throws PackageManager.NameNotFoundException
	{
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		
		appInfo.clientVersion = packageInfo.versionName;
		appInfo.clientType = packageInfo.versionCode;
	}
	
	private void initConfig() 
	{
		readDeviceInfo(getApplicationContext());  // 获取基本设备数据
		// initConstants must run before initChannel, because it sets market to "CFAN" and
		// initChannel then replaces that with the manifest channel when one exists.
		initConstants();
		initChannel(getApplicationContext());
		
		try
		{
			// A failure here is only logged and leaves clientVersion and clientType unset.
			loadPackageInfo(getApplicationContext());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	};
	
	private void initChannel(Context context)
	{
			String value = readMetaData(context, "UMENG_CHANNEL");
	        if (value != null)
	        {
	            appInfo.market = value;
	        } 
	        else
	        {
	            appInfo.market = "CFAN";
	        }
	}
	
	private void initConstants()
	{
		appInfo.clientAgent = "android";
		appInfo.clientApp = "passenger";
		appInfo.market = "CFAN";
	}
	
	public void initApp()
	{
		Context context = getApplicationContext();
		storage = new AppStorage();
		storage.load(context);
		
		// appInfo must exist before initConfig, since every helper it calls writes into it.
		appInfo = new ClientConfig();
        initConfig();
	}
	
	public AppStorage getStorage()
	{
		return storage;
	}
	
	@Override
	public void onCreate()
	{
		Log.e(logTag, "App onCreate");
		super.onCreate();
		// Assigned before the map SDK starts, so listener callbacks can reach the app.
		instance = this;
		mapManager = new BMapManager(this);
		
		// 确保getLocationManage时mapManager是初始化过的
		if (mapManager.init(apiKey, new AppGeneralListener()))
		{
			mapManager.getLocationManager().setNotifyInternal(10, 5);
		}
		
		initApp();
	}
	
	@Override
	public void onLowMemory()
	{
		Log.e(logTag, "App onLowMemory");
		super.onLowMemory();
	}
	
	@Override
	public void onTerminate()
	{
		// This method is for use in emulated process environments. It will never be called on a production long-running Android system process environment.
		Log.e(logTag, "App onTerminate");
		// Clearing the field makes a second call skip destroy.
		if(mapManager != null) 
		{
			mapManager.destroy();
			mapManager = null;
		}
		
		super.onTerminate();
	}
}
