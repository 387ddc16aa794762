// Stand-in for the com.ngh.arch library's StringPreference (not available here): one String value in SharedPreferences,
// read with a default until it is set.
package com.ngh.arch.data.prefs;

import android.content.SharedPreferences;

public class StringPreference {
    private final SharedPreferences mPreferences;
    private final String mKey;
    private final String mDefaultValue;

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public String get() {
        return mPreferences.getString(mKey, mDefaultValue);
    }

    public void set(String value) {
        mPreferences.edit().putString(mKey, value).apply();
    }
}
