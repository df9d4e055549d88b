/*
 * Item click listener for the order list that marks the tapped row as selected and shows that
 * order's driver name, license and company in a panel.
 */
package com.gartetia.taxi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.gartetia.taxi.booking.OrderInfo;
import com.gartetia.taxi.booking.OrderListAdapter;

class OrderItemClickListener implements AdapterView.OnItemClickListener 
{
	final OrderActivity activity;
	
	OrderItemClickListener(final OrderActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		// selectedPosition is a static field of OrderListAdapter; position indexes taxiList
		// directly, so that list must match the adapter's rows.
		OrderListAdapter.selectedPosition = position;	
        
		OrderInfo order = (OrderInfo) activity.taxiList.get(position);
		
		activity.driverNameText.setText(order.driverName);
		activity.driverLicenseText.setText(order.driverLicense);
		activity.driverCompanyText.setText(order.driverCompany);
		
		activity.driverLayout.setVisibility(View.VISIBLE);		
    }
}
