/*
 * Single entry point that maps each API operation to its own request class. Every method creates a
 * fresh request object, then passes the callback, client config and extra form fields straight to
 * its request method, which sends the call and reports through the callback. A fresh object per
 * call matters because BaseRequest keeps a parameter list that only grows, so reusing one would
 * resend earlier pairs.
 */
package com.gartetia.taxi.api;

import com.gartetia.taxi.api2.AdviseRequest;
import com.gartetia.taxi.api2.CheckVersionRequest;
import com.gartetia.taxi.api2.GetCodeRequest;
import com.gartetia.taxi.api2.GetRuleRequest;
import com.gartetia.taxi.api2.NearbyTaxiRequest;
import com.gartetia.taxi.api2.OrderTaxiRequest;
import com.gartetia.taxi.api2.QueryOrderRequest;
import com.gartetia.taxi.api2.RecommendPartnerRequest;
import com.gartetia.taxi.api2.RecommendUserRequest;
import com.gartetia.taxi.api2.UpdateOrderRequest;
import com.gartetia.taxi.api2.UserEvaluateRequest;
import com.gartetia.taxi.api2.UserLoginRequest;

import java.util.HashMap;

public class TaxiApi {
	
	/**
	 * Eagerly created shared instance; the class has no other fields, so concurrent callers share
	 * no state through it.
	 */
	private static final TaxiApi INSTANCE = new TaxiApi();
	
	public static TaxiApi getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Sends check_version with request code 101; the HTTP exchange runs on the calling thread and
	 * the callback fires before this method returns.
	 */
	public void checkVersion(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
		CheckVersionRequest request = new CheckVersionRequest();
		request.request(callback, clientConfig, extra);
	}
	
	/**
	 * Sends advise (code 102); data stays null, so only status and message carry the result.
	 */
	public void advise(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
	    AdviseRequest request = new AdviseRequest();
	    request.request(callback, clientConfig, extra);
	}
	
	public void recommendPartner(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
        RecommendPartnerRequest request = new RecommendPartnerRequest();
        request.request(callback, clientConfig, extra);
    }
    
    public void recommendUser(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
        RecommendUserRequest request = new RecommendUserRequest();
        request.request(callback, clientConfig, extra);
    }

    public void getRule(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
        GetRuleRequest request = new GetRuleRequest();
        request.request(callback, clientConfig, extra); 
    }
 
	/**
	 * Sends get_code with request code 201; extra entries whose value is null or empty are left
	 * out of the form.
	 */
	public void getCode(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
		GetCodeRequest request = new GetCodeRequest();
		request.request(callback, clientConfig, extra);
	}
	
	public void userLogin(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
	    UserLoginRequest request = new UserLoginRequest();
        request.request(callback, clientConfig, extra);
    }


    /**
     * Sends nearby_taxi (code 204); on success data is a list of HomeData, or null when the
     * server's partner field is empty.
     */
    public void nearbyTaxi(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
        NearbyTaxiRequest request = new NearbyTaxiRequest();
        request.request(callback, clientConfig, extra); 
    }

	public void orderTaxi(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
	    OrderTaxiRequest request = new OrderTaxiRequest();
	    request.request(callback, clientConfig, extra);
	}
	
	public void queryOrder(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
        QueryOrderRequest request = new QueryOrderRequest();
        request.request(callback, clientConfig, extra);
    }
    
    public void updateOrder(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
        UpdateOrderRequest request = new UpdateOrderRequest();
        request.request(callback, clientConfig, extra);
    }
    
    public void userEvaluate(ResponseCallback callback, ClientConfig clientConfig, HashMap extra) {
        UserEvaluateRequest request = new UserEvaluateRequest();
        request.request(callback, clientConfig, extra);
    }
} // end of class
