// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKBusLineResult): only a type for MKSearchListener;
// the stand-in offers no bus search, so none is ever made.
package com.baidu.mapapi;

public class MKBusLineResult
{
}
