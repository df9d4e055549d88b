/*
 * Holds the three paints, the start angle and the bounds rectangle that the progress view draws
 * with. The view's constructor sets fill mode, width, color and padding through this class. Its
 * size callback then rebuilds the bounds, so the bounds reflect only the values set before the
 * last updateBounds call. Fill mode and stroke width are always applied to all three paints
 * together.
 */
package com.gartetia.taxi.circle;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

// 用于绘制进度圆弧
class ArcPainter
{

	final CircleProgress view;
	public Paint progressPaint;
	public Paint backgroundPaint;
	public Paint subPaint;
	public int startAngle;
	public int strokeWidth;
	public boolean filled;
	public int padding;
	public int color;
	public RectF arcBounds;

	public ArcPainter(CircleProgress progress)
	{
		view = progress;
		arcBounds = new RectF();
		filled = true;
		padding = 0;
		// Bounds are inset using this field, which setStrokeWidth keeps with the paints' width.
		strokeWidth = 0;
		// The main and secondary paints use this default until setColor replaces it. setColor does
		// not update this field, and the background paint stays gray.
		color = 0xffffcc00;
		// Canvas angles start at the three o'clock position, so -90 degrees is the top of the
		// circle.
		startAngle = -90;

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setColor(color);

		subPaint = new Paint();
		subPaint.setAntiAlias(true);
		subPaint.setStyle(Paint.Style.FILL);
		subPaint.setStrokeWidth(strokeWidth);
		subPaint.setColor(color);

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setColor(Color.GRAY);
	}

	/**
	 * 设置画笔的宽度。
	 * 
	 * @param width
	 *            要设置的画笔宽度。
	 */
	public void setStrokeWidth(int width)
	{
		strokeWidth = width;
		progressPaint.setStrokeWidth(width);
		subPaint.setStrokeWidth(width);
		backgroundPaint.setStrokeWidth(width);
	}

	/**
	 * 更新显示区域。
	 * 
	 * @param w
	 *            新的宽度。
	 * @param h
	 *            新的高度。
	 */
	public void updateBounds(int w, int h)
	{
		// 重新计算显示区域
		if (padding != 0)
		{
			// Half the stroke is inset so an outline stays inside the view, and integer division
			// rounds odd widths down. Example: width 10, padding 5 and w 200 give left 10 and
			// right 190.
			arcBounds
					.set(strokeWidth / 2 + padding, strokeWidth / 2 + padding, w
							- strokeWidth / 2 - padding, h - strokeWidth / 2
							- padding);
		}
		else
		{
			// With no custom padding, the view's own padding takes its place.
			final int left = view.getPaddingLeft();
			final int right = view.getPaddingRight();
			final int top = view.getPaddingTop();
			final int bottom = view.getPaddingBottom();
			arcBounds.set(left + strokeWidth / 2, top + strokeWidth / 2, w
					- right - strokeWidth / 2, h - bottom - strokeWidth / 2);
		}
	}

	/**
	 * 设置圆盘的填充
	 * 
	 * @param filled
	 *            圆盘是否是填充？
	 */
	public void setFilled(boolean filled)
	{
		this.filled = filled;
		if (filled)
		{
			progressPaint.setStyle(Paint.Style.FILL);
			subPaint.setStyle(Paint.Style.FILL);
			backgroundPaint.setStyle(Paint.Style.FILL);
		}
		else
		{
			progressPaint.setStyle(Paint.Style.STROKE);
			subPaint.setStyle(Paint.Style.STROKE);
			backgroundPaint.setStyle(Paint.Style.STROKE);
		}
	}

	/**
	 * 设置圆盘的线条颜色
	 * 
	 * @param strokeColor
	 *            要设置的颜色
	 */
	public void setColor(int strokeColor)
	{
		progressPaint.setColor(strokeColor);
		
		// The secondary paint keeps the RGB but gets alpha 0x66, so 0xFFFFCC00 becomes 0x66FFCC00.
		subPaint.setColor((strokeColor & 0xffffff) | 0x66000000);
	}
}
