/*
 * Saves each backstack screen into a Bundle holding its runtime class name and Gson's JSON of the
 * instance, and restores it by loading that class by name and letting Gson rebuild an instance
 * from the JSON.
 */
package com.syterix.playmama.core.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;

import flow.Parcer;

/** Saves a backstack screen as its class name and its JSON (Gson). */
public class GsonParcer implements Parcer<Object> {
    private static final String KEY_CLASS = "class";
    private static final String KEY_JSON = "json";
    private final Gson mGson;

    public GsonParcer(Gson gson) {
        mGson = gson;
    }

    @Override
    public Parcelable wrap(Object instance) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CLASS, instance.getClass().getName());
        bundle.putString(KEY_JSON, mGson.toJson(instance));
        return bundle;
    }

    @Override
    public Object unwrap(Parcelable parcelable) {
        Bundle bundle = (Bundle) parcelable;
        try {
            // The class name must still resolve when the state is restored; if it does not, the
            // ClassNotFoundException comes out as an IllegalStateException.
            return mGson.fromJson(bundle.getString(KEY_JSON), Class.forName(bundle.getString(KEY_CLASS)));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
