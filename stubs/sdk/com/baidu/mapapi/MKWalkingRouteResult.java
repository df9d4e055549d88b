// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKWalkingRouteResult): only a type for MKSearchListener;
// the stand-in offers no walking search, so none is ever made.
package com.baidu.mapapi;

public class MKWalkingRouteResult
{
}
