/*
 * Receives the finished ApiResponse once a request has run.
 */
package com.gartetia.taxi.api;

//回调函数
public interface ResponseCallback {
    public void onResult(ApiResponse response);
}
