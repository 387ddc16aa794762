// Stand-in for the com.ngh.arch library's BooleanPreference (not available here): one boolean value in SharedPreferences,
// read with a default until it is set.
package com.ngh.arch.data.prefs;

import android.content.SharedPreferences;

public class BooleanPreference {
    private final SharedPreferences mPreferences;
    private final String mKey;
    private final boolean mDefaultValue;

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public boolean get() {
        return mPreferences.getBoolean(mKey, mDefaultValue);
    }

    public void set(boolean value) {
        mPreferences.edit().putBoolean(mKey, value).apply();
    }
}
