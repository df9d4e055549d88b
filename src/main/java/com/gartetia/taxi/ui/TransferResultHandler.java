/*
 * Handles order-upload results on the looper it was created on, chosen by msg.what. Code 1 is
 * success with a TripData, 2 a failure with an error String, and 3 a login on another device.
 * Every branch first closes progressDialog, so it must already be set, as
 * StartTransferDialogListener does.
 */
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

class TransferResultHandler extends Handler {
	final CallTaxiActivity activity;

	TransferResultHandler(CallTaxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MainApp app = (MainApp) this.activity
				.getApplication();
		if (msg.what == 1) {
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			// On success the recording under external storage is removed, at the same path
			// ClearFileDialogListener deletes.
			File file = new File(
					Environment.getExternalStorageDirectory()
							+ "/" + this.activity.fileName);
			if (file.exists())
				file.delete();
			TripData tripData = (TripData) msg.obj;
			// The order id goes into shared storage before saveData persists the whole trip.
			app.getStorage().orderId = tripData.order.orderId;
			app.getStorage().saveData(
					app.getApplicationContext(), tripData);

			// A local order record is built from the trip for OrderDao; numeric id and counts
			// become strings by concatenation with an empty string.
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.orderId = ""+tripData.order.orderId;
			orderInfo.orderAddress = tripData.position.userPosition;
			// Formatted as month/day of month (months count from 0, hence the +1), four spaces, then
			// hours:minutes without zero padding: 3 May 9:07 gives "5/3    9:7".
			orderInfo.orderTime = (tripData.order.time
					.getMonth() + 1) + "/"
					+ tripData.order.time.getDate() + "    "
					+ tripData.order.time.getHours() + ":"
					+ tripData.order.time.getMinutes();
			// The user phone comes from the stored stats rather than from the trip.
			orderInfo.userPhone = app.getStorage().stats.mobile;
			orderInfo.orderComment = "";
			orderInfo.driverName = tripData.driver.name;
			orderInfo.driverPhone = tripData.driver.mobile;
			orderInfo.driverLicense = tripData.driver.plateNo;
			orderInfo.driverCompany = tripData.driver.company;
			orderInfo.driverCommentNum = ""+tripData.driver.flowerCount;
			orderInfo.driverOrderNum = ""+tripData.driver.orderNumber;
			orderInfo.driverPhotoUrl = tripData.driver.avatar;


			OrderDao orderDao = new OrderDao(this.activity.getApplicationContext());
			orderDao.insert(orderInfo);
			orderDao.close();

			// Result code 1 and an intent without extras go back to the caller before this
			// activity closes.
			Intent intent = new Intent(this.activity, PassengerActivity.class);
			this.activity.setResult(1, intent);
			this.activity.finish();

		}
		if (msg.what == 2) {
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			AppUtils.showShortToast(this.activity,
					"发送数据失败：" + (String) msg.obj);

		}
		if (msg.what == 3) {
			if (this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}
			// The OK button leads to re-registration through RelogDialogListener, and this
			// activity stays open behind it.
			new AlertDialog.Builder(this.activity).setTitle("提示")
					.setMessage("您的手机号已经在其他设备上登陆，请更换手机号或重新登陆")
					.setPositiveButton("确定", new RelogDialogListener(this))
					.create().show();
		}
	}
}
