/*
 * Packages a TaxiApi.userEvaluate call as a Runnable, passing the activity, the application's
 * appInfo and the captured comment parameter map.
 */
package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

class CommentUploadRunnable implements Runnable {

     CommentUploadRunnable(CommentActivity activity, HashMap map) {
        this.activity = activity;
        this.map = map;
    }

    public void run() {
        // The application object is cast to MainApp, so the app's application class must be
        // MainApp.
        TaxiApi.getInstance().userEvaluate(activity, ((MainApp) activity.getApplication()).appInfo, map);
    }

    final CommentActivity activity;
    final HashMap map;
}
