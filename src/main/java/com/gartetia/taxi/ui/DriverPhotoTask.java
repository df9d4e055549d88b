package com.gartetia.taxi.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gartetia.taxi.data.ImageUtils;

/**
 * Run on its own thread, it downloads a driver's photo, then posts itself to the view, which sets
 * the photo on the UI thread. A null bitmap leaves the view's image in place.
 */
class DriverPhotoTask implements Runnable {
	final ImageView view;
	final String url;
	private Bitmap bitmap;

	DriverPhotoTask(ImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	public void run() {
		if (bitmap == null) {
			bitmap = ImageUtils.fetchBitmap(url);
			if (bitmap != null) view.post(this);
		} else {
			view.setImageBitmap(bitmap);
		}
	}
}
