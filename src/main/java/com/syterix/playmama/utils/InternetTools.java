/*
 * Reports whether the device has a connected active network, asking the application's
 * ConnectivityManager afresh on each call.
 */
package com.syterix.playmama.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetTools {
    private final Application mApplication;

    public InternetTools(Application application) {
        mApplication = application;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network yields null, which counts as offline.
        return info != null && info.isConnected();
    }
}
