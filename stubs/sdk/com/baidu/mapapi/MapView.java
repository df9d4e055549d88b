// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MapView): a ViewGroup that draws a plain
// background instead of map tiles, lays its child views out at their LayoutParams' geo point with
// a linear projection from the controller's centre and zoom, and offers each tap to its overlays.
// It draws no tiles, overlays or traffic, and does not pan or zoom by touch.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup
{
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean traffic;

	public MapView(Context context)
	{
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (getBackground() == null)
		{
			setBackgroundColor(0xFFE8E4D8);
		}
	}

	public MapController getController()
	{
		return controller;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	// Dragging never moves this map, whatever the mode.
	public void setDragMode(int mode)
	{
	}

	public boolean isTraffic()
	{
		return traffic;
	}

	// Only the switch is kept: no traffic is drawn.
	public void setTraffic(boolean on)
	{
		traffic = on;
	}

	Point toPixels(GeoPoint point)
	{
		double scale = controller.scale();
		return new Point(getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - controller.center.getLongitudeE6()) * scale),
				getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - controller.center.getLatitudeE6()) * scale));
	}

	GeoPoint fromPixels(int x, int y)
	{
		double scale = controller.scale();
		return new GeoPoint(controller.center.getLatitudeE6() - (int) Math.round((y - getHeight() / 2) / scale),
				controller.center.getLongitudeE6() + (int) Math.round((x - getWidth() / 2) / scale));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	// A child without a geo point sits at the top left corner, its alignment applied there.
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			int alignment = LayoutParams.TOP_LEFT;
			if (child.getLayoutParams() instanceof LayoutParams)
			{
				LayoutParams params = (LayoutParams) child.getLayoutParams();
				alignment = params.alignment;
				if (params.point != null)
				{
					Point at = toPixels(params.point);
					x = at.x;
					y = at.y;
				}
			}
			if ((alignment & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
			{
				x -= width / 2;
			}
			if ((alignment & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM)
			{
				y -= height;
			}
			child.layout(x, y, x + width, y + height);
		}
	}

	// A tap goes to the overlays, the last added first, until one takes it.
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			GeoPoint point = fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--)
			{
				if (overlays.get(i).onTap(point, this))
				{
					break;
				}
			}
		}
		return true;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		final GeoPoint point;
		final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment)
		{
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
