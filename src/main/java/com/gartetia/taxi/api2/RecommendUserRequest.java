/*
 * Sends a recommend_user call as a URL-encoded POST and reports a status and message through the
 * ResponseCallback. The common parameters, the type and the caller's non-empty values are posted,
 * and parseResponse reads code and error from an HTTP 200 reply. Network, HTTP and JSON failures
 * each get a fixed status, and the callback is invoked from the finally block.
 */
package com.gartetia.taxi.api2;

import android.util.Log;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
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

public class RecommendUserRequest extends BaseRequest {

	private final String tag = getClass().getSimpleName();

	private final String requestType = "recommend_user";
	/**
	 * Handed back in response.code so the callback knows which call finished.
	 */
	private final int requestCode = 106;

	@SuppressWarnings("rawtypes")
	public void request(ResponseCallback callback, ClientConfig config,
			HashMap requestParams) {
		this.callback = callback;
		this.response = new ApiResponse();
		// Overwritten on every path through the try: 200 or server code, 7003, 7001 or 7002.
		this.response.status = 8001;
		this.response.code = requestCode;

		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost("http://www.taxi-service.example/api/data.php");
			addCommonParams(config);
			params.add(new BasicNameValuePair("type", requestType));

			// A null map sends only the common parameters and the type; null or empty entries are
			// left out.
			if (requestParams != null) {
				for (Object object : requestParams.keySet()) {
					Object value = requestParams.get(object);

					String keyStr = object.toString();
					String valueStr = value == null ? null : value.toString();
					if (valueStr != null && valueStr.length() > 0)
						params.add(new BasicNameValuePair(keyStr, valueStr));
				}
			}

			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(request);
			// Only HTTP 200 is parsed; anything else is reported as 7001.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				Log.e(tag, "result: " + result);
				try {
					// A body that is not JSON, or lacks code or error, ends as status 7003.
					parseResponse(result);
				} catch (Exception e) {
					response.message = "服务器异常,错误码:7003";
					response.status = 7003;
				}
			} else {
				response.message = "未知错误,错误码:7001";
				response.status = 7001;
			}
		} catch (Exception e) {
			response.message = "网络连接失败";
			response.status = 7002;
		} finally {
			// Runs on every outcome, closing connections before the callback is invoked.
			httpClient.getConnectionManager().shutdown();
			if (this.callback != null)
				this.callback.onResult(response);
		}
	}

	/**
	 * Carries no data: code 200 gives status 200, and any other code, for example 401, becomes the
	 * status, with error as the message.
	 */
	public void parseResponse(String result) throws JSONException {
		JSONObject object = new JSONObject(result);
		int code = 0;
		if (object != null) {
			response.message = object.getString("error");
			code = object.getInt("code");
			if (code == 200) {
				response.status = 200;
			} else {
				response.message = object.getString("error");
			}
		}

		if (code != 200)
			response.status = code;
	}

}
