/*
 * Groups an order, a taxi position, a driver profile and driver stats, all created empty by the
 * constructor so none starts null.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;

public class TripData implements Serializable
{
	public OrderInfo order;
	public TaxiPosition position;
	public DriverInfo driver;
	public DriverStats stats;
	
	public TripData()
	{
		order = new OrderInfo();
		position = new TaxiPosition();
		driver = new DriverInfo();
		stats = new DriverStats();
	}
	
}
