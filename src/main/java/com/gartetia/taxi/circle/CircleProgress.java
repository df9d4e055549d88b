/*
 * Draws a circular progress indicator. When no background drawable is set it paints a full gray
 * disc, then a translucent secondary arc sweeping clockwise and a main arc sweeping
 * counterclockwise. Both arcs start at the top and are proportional to value over maximum. Layout
 * attributes fix the maximum, fill mode, stroke width, color and padding at construction.
 * Measuring decides the square size requested, and the size callback has the painter rebuild its
 * bounds. Setting either value clamps it into zero to maximum and schedules a redraw.
 */
package com.gartetia.taxi.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velrivex.progress.CircleProgressBarStyleable;

public class CircleProgress extends View
{
	private ArcPainter painter;
	private ProgressAnimator animator;

	// 背景对象
	private Drawable backgroundDrawable;

	int maxProgress;
	private int mainProgress;
	private int subProgress;

	/**
	 * 通过自定义属性构造一个新的实例。
	 * 
	 * @param context
	 *            Context, 用于访问当前上下文
	 * @param attrs
	 *            Attributes, 自定义属性
	 */
	public CircleProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// 初始化
		initialize();

		// 解析属性（按样式数组中的下标读取）
		final TypedArray a = context.obtainStyledAttributes(attrs,
				CircleProgressBarStyleable.CircleProgressBar);

		maxProgress = a.getInteger(
				CircleProgressBarStyleable.CircleProgressBar_max, 100);

		boolean fill = a.getBoolean(
				CircleProgressBarStyleable.CircleProgressBar_fill, true);

		int strokeWidth = a.getInt(
				CircleProgressBarStyleable.CircleProgressBar_Paint_Width, 10);

		painter.setFilled(fill);

		// Stroke width only matters in outline mode; filled discs keep the painter's width of
		// zero.
		if (!fill)
		{
			painter.setStrokeWidth(strokeWidth);
		}

		int strokeColor = a.getColor(
				CircleProgressBarStyleable.CircleProgressBar_Paint_Color, 0xFFFFCC00);

		Log.i("", "paintColor = " + Integer.toHexString(strokeColor));

		painter.setColor(strokeColor);
		// Padding is stored before the first size change, so the bounds computed later include it.
		painter.padding = a.getInt(
				CircleProgressBarStyleable.CircleProgressBar_Inside_Interval, 0);

		a.recycle();
	}

	/**
	 * 初始化。
	 */
	private void initialize()
	{
		painter = new ArcPainter(this);
		animator = new ProgressAnimator(this);
		maxProgress = 100;
		mainProgress = 0;
		subProgress = 0;
	}

	/**
	 * 获取进度圆盘的进度值。
	 * 
	 * @return 返回当前进度的值。
	 */
	public synchronized int getMainProgress()
	{
		return mainProgress;
	}

	/**
	 * 获取进度圆盘的次级进度值。
	 * 
	 * @return 返回当前进度的值。
	 */
	public synchronized int getSubProgress()
	{
		return subProgress;
	}

	/**
	 * 当需要绘制进图是时调用。
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (backgroundDrawable == null)
		{
			canvas.drawArc(painter.arcBounds, 0, 360, painter.filled,
					painter.backgroundPaint);
		}
		// Example: main 25 of maximum 100 gives 90 degrees, and the negative sweep below draws it
		// counterclockwise from the top to nine o'clock.
		float mainSweepAngle = (float) mainProgress / (float) maxProgress * 360f;
		float subSweepAngle = (float) subProgress / (float) maxProgress * 360f;
		
		canvas.drawArc(painter.arcBounds, painter.startAngle, subSweepAngle,
				painter.filled, painter.subPaint);
		
		canvas.drawArc(painter.arcBounds, painter.startAngle, -mainSweepAngle,
				painter.filled, painter.progressPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		int d = width;

		// The background is captured at measure time, and onDraw skips the gray disc whenever it
		// is non-null.
		backgroundDrawable = this.getBackground();
		if (null != backgroundDrawable)
		{
			d = backgroundDrawable.getMinimumWidth();
			backgroundDrawable.getMinimumHeight();
		}

		// The same size d is resolved for both axes, so the view asks for a square sized by the
		// width or by the background's minimum width.
		setMeasuredDimension(resolveSize(d, widthMeasureSpec),
				resolveSize(d, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// 更新显示区域
		painter.updateBounds(w, h);
	}

	/**
	 * 设置进度圆盘的进度值。
	 * 
	 * @param progress
	 *            要设置的进度值（合理的范围 [0-max]）。
	 */
	public synchronized void setMainProgress(int progress)
	{
		// Out-of-range values are clamped rather than rejected: -5 becomes 0, and 150 with maximum
		// 100 becomes 100.
		mainProgress = progress;
		if (mainProgress < 0)
		{
			mainProgress = 0;
		}

		if (mainProgress > maxProgress)
		{
			mainProgress = maxProgress;
		}

		this.invalidate();
	}

	/**
	 * 设置进度圆盘的次级进度值。
	 * 
	 * @param progress
	 *            要设置的进度值（合理的范围 [0-max]）。
	 */
	public synchronized void setSubProgress(int progress)
	{
		subProgress = progress;
		if (subProgress < 0)
		{
			subProgress = 0;
		}

		if (subProgress > maxProgress)
		{
			subProgress = maxProgress;
		}

		this.invalidate();
	}
}
