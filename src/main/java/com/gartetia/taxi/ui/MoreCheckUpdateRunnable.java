/*
 * Packages a TaxiApi.checkVersion call as a Runnable, passing the more activity, the MainApp's
 * appInfo and the captured parameter map.
 */
package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

class MoreCheckUpdateRunnable implements Runnable {

     MoreCheckUpdateRunnable(MoreActivity activity, HashMap params) {
        this.activity = activity;
        this.map = params;
    }

    public void run() {
        TaxiApi.getInstance().checkVersion(activity, ((MainApp) activity.getApplication()).appInfo, map);
    }

    final MoreActivity activity;
    final HashMap map;
}
