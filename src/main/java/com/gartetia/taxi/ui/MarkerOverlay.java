/*
 * Map overlay holding marker items built from latitude and longitude in degrees. Callers add items
 * with addItem and then call refresh; refresh calls populate, so the overlay reads size and
 * createItem for the new list, while clearItems empties and repopulates at once. Tapping a marker
 * moves PassengerActivity's static driverInfoView bubble onto it and shows the marker's title in
 * infoText; a tap anywhere on the map first hides that bubble.
 */
package com.gartetia.taxi.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

class MarkerOverlay extends ItemizedOverlay 
{
	/**
	 * Raw list: createItem and onTap cast each element to OverlayItem, so only OverlayItem objects
	 * may be added.
	 */
	public List items = new ArrayList();
    private Drawable icon;
    private Context context;

    public MarkerOverlay(Drawable icon, Context context) 
    {
        // boundCenterBottom sets the icon's bounds so its bottom center sits on the marker's
        // point.
        super(boundCenterBottom(icon));
        this.icon = icon;
        this.context = context;
    }

    public void refresh() 
    {
        populate();
    }

    public void addItem(double latitude, double longitude, String title, String snippet) 
    {

        // Degrees are scaled to the integer microdegrees GeoPoint takes, truncating: 39.5 becomes
        // 39500000.
        GeoPoint myPoint = new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
        items.add(new OverlayItem(myPoint, title, snippet));
    }

    public void clearItems() 
    {
        items.clear();

        populate();
    }

    @Override
    protected OverlayItem createItem(int i) 
    {
        return (OverlayItem)items.get(i);
    }

    @Override
    public int size() 
    {
        return items.size();
    }

    @Override
    protected boolean onTap(int index) 
    {
        // index is the position in the populated list, which matches items only if populate ran
        // after the last change.
        setFocus((OverlayItem)(items.get(index)));
        
		GeoPoint item = ((OverlayItem)items.get(index)).getPoint();
    	// The bubble is laid out again at the tapped point, anchored by its bottom center.
    	PassengerActivity.mapView.updateViewLayout(PassengerActivity.driverInfoView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, item, MapView.LayoutParams.BOTTOM_CENTER));
		
    	PassengerActivity.infoText.setText(((OverlayItem)items.get(index)).getTitle());
		PassengerActivity.driverInfoView.setVisibility(View.VISIBLE);		
		
        return true;
    }
    
    /**
     * 隐藏泡泡
     * 手指在地图点击时触发
     */
    @Override
    public boolean onTap(GeoPoint pt, MapView mapView){
    	
    	// Any tap on the map hides the bubble before the superclass handles the tap.
    	PassengerActivity.driverInfoView.setVisibility(View.GONE);
    	
        return super.onTap(pt, mapView);
    }

}
