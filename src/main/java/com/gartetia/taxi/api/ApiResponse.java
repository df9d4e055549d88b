/*
 * Result record filled by each request and passed to its callback.
 */
package com.gartetia.taxi.api;

public class ApiResponse {
    public int code = 0;
    public int status = 0;
    public String message = null;
    public Object data = null;
}
