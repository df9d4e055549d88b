// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKAddrInfo): the address MKSearch.reverseGeocode
// found for a point.
package com.baidu.mapapi;

public class MKAddrInfo
{
	public String strAddr;

	MKAddrInfo(String address)
	{
		strAddr = address;
	}
}
