// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKTransitRouteResult): only a type for MKSearchListener;
// the stand-in offers no transit search, so none is ever made.
package com.baidu.mapapi;

public class MKTransitRouteResult
{
}
