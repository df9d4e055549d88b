/*
 * Broadcast receiver that, on the app's own network action, shows a dialog offering to open system
 * settings or exit. Both button listeners get this receiver and reach the activity through it.
 */
package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkReceiver extends BroadcastReceiver 
{
	final PassengerActivity activity;
	
	NetworkReceiver(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		
		// Any other action is ignored.
		if (action.equals("com.gartetia.taxi.network"))
		{
	        // The dialog is built on the activity rather than the receiver's context parameter.
	        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("提示")
		        .setMessage("未开启网络，程序无法正确运行，点击确定进入设置页面，取消退出程序")
		        .setPositiveButton("进入设置", new SettingsDialogListener(this))
		        .setNegativeButton("取消", new ExitDialogListener(this)).create();

	        dialog.show();
		}
	}
}
