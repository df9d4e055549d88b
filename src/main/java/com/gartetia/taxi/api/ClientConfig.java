/*
 * Client identity values; BaseRequest.addCommonParams sends six of these public fields as form
 * parameters, and clientType is not among them.
 */
package com.gartetia.taxi.api;

public class ClientConfig {
    private final String storeName = "CoreData";
    public String clientAgent = "android";
    public String market = "GW";
    public String clientApp = "passenger";
    public String uuid = "00000000";
    public String clientUa = "android";
    public String clientVersion = "1.0";
    public int clientType = 1;
    
    public ClientConfig() {
        
    }
}
