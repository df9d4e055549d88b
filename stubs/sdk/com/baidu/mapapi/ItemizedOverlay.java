// Stand-in for the Baidu Map SDK (com.baidu.mapapi.ItemizedOverlay): keeps the items populate()
// takes from createItem and hands a tap inside an item's marker bounds to onTap(index). Markers
// are not drawn.
package com.baidu.mapapi;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay extends Overlay
{
	private final Drawable marker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker)
	{
		marker = defaultMarker;
	}

	// Bounds the marker so that its bottom centre sits on the item's point.
	protected static Drawable boundCenterBottom(Drawable marker)
	{
		int width = marker.getIntrinsicWidth();
		marker.setBounds(-width / 2, -marker.getIntrinsicHeight(), width - width / 2, 0);
		return marker;
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	protected final void populate()
	{
		items.clear();
		for (int i = 0; i < size(); i++)
		{
			items.add(createItem(i));
		}
	}

	// Nothing is drawn, so the focused item looks no different.
	public void setFocus(OverlayItem item)
	{
	}

	protected boolean onTap(int index)
	{
		return false;
	}

	// The item added last is tried first.
	@Override
	public boolean onTap(GeoPoint point, MapView mapView)
	{
		Point tap = mapView.toPixels(point);
		for (int i = items.size() - 1; i >= 0; i--)
		{
			Point at = mapView.toPixels(items.get(i).getPoint());
			if (marker.getBounds().contains(tap.x - at.x, tap.y - at.y))
			{
				return onTap(i);
			}
		}
		return false;
	}
}
