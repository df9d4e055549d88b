package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.gartetia.taxi.api.model.TripData;
import com.gartetia.taxi.app.MainApp;
import com.gartetia.taxi.booking.OrderInfo;
import com.gartetia.taxi.booking.AppUtils;
import com.gartetia.taxi.data.OrderDao;

import java.io.File;

/**
 * Handles upload results: what 1 is success with TripData in obj, 2 is failure with a message
 * string, 3 means the phone is logged in on another device.
 */
class TransferResultHandler extends Handler {
	final CallTaxiActivity activity;

	TransferResultHandler(CallTaxiActivity paramCallTaxiActivity) {
		this.activity = paramCallTaxiActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		MainApp localTaxiApp = (MainApp) this.activity
				.getApplication();
		if (paramMessage.what == 1) {
			// The isShowing guard lets this run when the dialog is already closed, but
			// progressDialog must not be null.
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			// The uploaded recording is deleted once the order comes back.
			File localFile = new File(
					Environment.getExternalStorageDirectory()
							+ "/" + this.activity.fileName);
			if (localFile.exists())
				localFile.delete();
			TripData localTripData = (TripData) paramMessage.obj;
			localTaxiApp.getStorage().orderId = localTripData.order.id;
			localTaxiApp.getStorage().saveTrip(
					localTaxiApp.getApplicationContext(), localTripData);

			OrderInfo localOrderInfo = new OrderInfo();
			// Numeric ids and counts become strings by concatenation with the empty string.
			localOrderInfo.orderId = (""+localTripData.order.id);
			localOrderInfo.address = localTripData.position.address;
			// Formatted as getMonth()/getDay(), four spaces, then hours:minutes without zero
			// padding: month 5, day 3, hour 9, minute 7 give "5/3    9:7".
			localOrderInfo.time = (localTripData.order.time
					.getMonth() + "/"
					+ localTripData.order.time.getDay() + "    "
					+ localTripData.order.time.getHours() + ":"
					+ localTripData.order.time.getMinutes());
			localOrderInfo.passengerPhone = localTaxiApp.getStorage().phone;
			localOrderInfo.remark = "";
			localOrderInfo.driverName = localTripData.driver.name;
			localOrderInfo.driverPhone = localTripData.driver.phone;
			localOrderInfo.carNumber = localTripData.driver.carNumber;
			localOrderInfo.company = localTripData.driver.company;
			localOrderInfo.praiseCount = (""+localTripData.driver.praiseCount);
			localOrderInfo.serviceCount = (""+localTripData.driver.serviceCount);
			localOrderInfo.driverId = localTripData.driver.id;


			// The order is written locally and the DAO closed before the activity finishes.
			OrderDao localOrderDao = new OrderDao(this.activity.getApplicationContext());
			localOrderDao.insert(localOrderInfo);
			localOrderDao.close();

			Intent localIntent = new Intent(this.activity, PassengerActivity.class);
			// Returns result code 1 with this intent to the activity that started this one.
			this.activity.setResult(1, localIntent);
			this.activity.finish();

		}
		if (paramMessage.what == 2) {
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			AppUtils.showShortToast(this.activity,
					"发送数据失败：" + (String)((String)paramMessage.obj));

		}
		if (paramMessage.what == 3) {
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			new AlertDialog.Builder(this.activity).setTitle("提示")
					.setMessage("您的手机号已经在其他设备上登陆，请更换手机号或重新登陆")
					.setPositiveButton("确定", new RelogDialogListener(this))
					.create().show();
		}
	}
}
