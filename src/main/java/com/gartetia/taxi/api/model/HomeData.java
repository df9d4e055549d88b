/*
 * Pairs a taxi position with a driver profile, both created empty so neither field starts null.
 */
package com.gartetia.taxi.api.model;

import java.io.Serializable;

public class HomeData implements Serializable
{
	public TaxiPosition position;
	public DriverInfo   driver;
	
	public HomeData()
	{
		position = new TaxiPosition();
		driver = new DriverInfo();
	}
}
