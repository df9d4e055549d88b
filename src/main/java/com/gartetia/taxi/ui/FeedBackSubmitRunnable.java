/*
 * Packages a TaxiApi.advise call as a Runnable, passing the feedback activity, the MainApp's
 * appInfo and the captured parameter map; run makes only that call.
 */
package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

class FeedBackSubmitRunnable implements Runnable {

     FeedBackSubmitRunnable(FeedBackActivity activity, HashMap params) {
        this.activity = activity;
        this.map = params;
    }

    public void run() {
        TaxiApi.getInstance().advise(activity, ((MainApp) activity.getApplication()).appInfo, map);
    }

    final FeedBackActivity activity;
    final HashMap map;
}
