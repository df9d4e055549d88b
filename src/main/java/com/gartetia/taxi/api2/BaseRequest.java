/*
 * Holds state shared by the request classes: the response being built, the caller's callback and
 * the form parameter list that addCommonParams starts.
 */
package com.gartetia.taxi.api2;

import java.util.ArrayList;
import java.util.List;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ClientConfig;
import com.gartetia.taxi.api.ResponseCallback;

import org.apache.http.message.BasicNameValuePair;

public class BaseRequest 
{
    protected ApiResponse response = null;
    protected ResponseCallback callback = null;
    /**
     * Never cleared, so a second request() on the same object resends the earlier pairs as well.
     */
    List params;
    
	public BaseRequest() 
	{
	    this.params = new ArrayList();
	}
	
	/* 添加公共参数 */
	public void addCommonParams(ClientConfig clientConfig) 
	{
        // clientConfig must be non-null; clientType is not sent.
        params.add(new BasicNameValuePair("client_agent", clientConfig.clientAgent));
        params.add(new BasicNameValuePair("market", clientConfig.market));         // 市场号
        params.add(new BasicNameValuePair("client_app", clientConfig.clientApp));     // 应用标识
        params.add(new BasicNameValuePair("client_version", clientConfig.clientVersion));   // 客户端版本号
        params.add(new BasicNameValuePair("uuid", clientConfig.uuid));             // 客户端唯一标识
        params.add(new BasicNameValuePair("client_ua", clientConfig.clientUa));
	}
} // end of class
