package com.gartetia.taxi.ui;

import com.gartetia.taxi.api.TaxiApi;
import com.gartetia.taxi.app.MainApp;

import java.util.HashMap;

class CommentUploadRunnable implements Runnable {

     CommentUploadRunnable(CommentActivity commentactivity, HashMap hashmap) {
        this.activity = commentactivity;
        this.map = hashmap;
    }

    public void run() {
        TaxiApi.getInstance().userEvaluate(activity, ((MainApp) activity.getApplication()).appInfo, map);
    }

    final CommentActivity activity;
    final HashMap map;
}
