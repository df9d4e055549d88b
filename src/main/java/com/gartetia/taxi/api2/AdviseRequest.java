/*
 * Posts an advise action to the shared data endpoint and reports the outcome through a callback.
 * request builds the form from the common client fields, the action type and the caller's extras,
 * sends it synchronously, and hands the body to parseResponse, which copies the server's code and
 * error text into the ApiResponse. Local failures map to fixed statuses: 7001 for a non-200 HTTP
 * reply, 7002 for any exception while sending, 7003 when the body cannot be parsed.
 */
package com.gartetia.taxi.api2;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.gartetia.taxi.api.ApiResponse;
import com.gartetia.taxi.api.ClientConfig;
import com.gartetia.taxi.api.ResponseCallback;

public class AdviseRequest extends BaseRequest
{
    private final String tag = getClass().getSimpleName();
    private final String action = "advise";
	private final int requestCode = 102;
	
	public void request(ResponseCallback callback, ClientConfig clientConfig, HashMap extra)
	{
	    this.callback = callback;
		this.response = new ApiResponse();
		// 8001 survives only if something other than an Exception escapes the try, since the
		// finally block still delivers the response.
		this.response.status = 8001;
		this.response.code = requestCode;
		String url = "http://www.cabservice.example/api/data.php";
		DefaultHttpClient client = new DefaultHttpClient();
		try {
            HttpPost post = new HttpPost(url);
            
            addCommonParams(clientConfig);
            params.add(new BasicNameValuePair("type", action));
            
            // Entries with a null or empty value are dropped, so {phone="", note="hi"} sends only
            // note; extras are appended after the common pairs, so a repeated name adds a second
            // pair instead of replacing one.
            if (extra != null) {
                Object k,v;
                for (Iterator i = extra.keySet().iterator(); i.hasNext();) {
                    k = i.next();
                    v = extra.get(k);
                    String key = k.toString();
                    String value = v == null ? null : v.toString();
                    if (value != null && value.length() > 0) {
                        params.add(new BasicNameValuePair(key, value));
                    }
                }
            }
            post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = client.execute(post);
            
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                Log.e(tag, "result: "+result);
                
                try {
                    parseResponse(result);
                } catch (Exception e) {
                    response.message = "服务器异常,错误码:7003";
                    response.status = 7003;
                }
            } else {
                response.message = "未知错误,错误码:7001";
                response.status = 7001;
            }
        } catch (Exception ex) {
            response.message = "网络连接失败";
            response.status = 7002;
        } finally {
            // Runs on every path, so the callback fires once per call, after the client is shut
            // down, including after network failures.
            client.getConnectionManager().shutdown();
            if(this.callback != null) {
                this.callback.onResult(response);
            }
        }
	}
	
	/**
	 * A missing "error" or "code" key throws here and request reports 7003; otherwise a body like
	 * {"code":403,"error":"denied"} yields status 403 and message denied.
	 */
	public void parseResponse(String responseString) throws JSONException {
		JSONObject json = new JSONObject(responseString);
        int code = 0;
        if (json != null) {
            response.message = json.getString("error");
            code= json.getInt("code");
            if (code == 200 ) {
                response.status = 200;
            } else{
                response.message = json.getString("error");
            }
        }
        if (code != 200) {
            response.status = code;
        }
	}
} // end of class
