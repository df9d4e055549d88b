// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKGeneralListener): the callbacks BMapManager
// reports its key check and network state through.
package com.baidu.mapapi;

public interface MKGeneralListener
{
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
