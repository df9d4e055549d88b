/*
 * Downloads an image over HTTP and crops it to a circle. fetchBitmap decodes the response body
 * into a Bitmap and hands it to toRoundBitmap, which keeps the centred square of the image and
 * masks it to a disc. Both steps return null when they get no input, so a failed download yields
 * null rather than an exception.
 */
package com.gartetia.taxi.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图像处理工具类
 * 功能：图像的圆角和下载
 *
 */
public class ImageUtils{

	/**
	 * 转换图片成圆角
	 * 
	 * @param bitmap
	 *            传入Bitmap对象
	 * @return 转换为圆角的Bitmap对象
	 */

	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap==null){
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;

		// The shorter side sets the square: a portrait image keeps its top square and a landscape
		// one its horizontally centred square. Example: 100x60 gives clip 20, src (20,0,80,60), a
		// 60x60 output and radius 30.
		if (width <= height) {
			// Integer division happens before the value becomes a float, so an odd side of 101
			// gives radius 50, and the same holds for clip.
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// An opaque rounded rect whose radii are half its side is a full circle, and only its
		// alpha matters for the next step.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the photo's pixels only where the circle was drawn, which leaves the
		// corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
	
	/**
	 * 下载URL指定的图片并转换为圆角
	 * @param url
	 */
	public static Bitmap fetchBitmap(String url){
		// Blocks on the network, so it must not run on the main thread. A malformed address or an
		// IOException is logged and gives null.
		Bitmap bmp = null;
		if(url!=null && !url.equals("")){
			URL imageurl = null;
			try {
				imageurl = new URL(url);
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				return null;
			}
			try {
				HttpURLConnection conn = (HttpURLConnection)imageurl.openConnection();  
				conn.setDoInput(true);  
				conn.connect();  
				InputStream is = conn.getInputStream();
				bmp = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}  
			bmp = toRoundBitmap(bmp);
		}
		return bmp;
	}
}
