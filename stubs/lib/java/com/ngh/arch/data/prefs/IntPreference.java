// Stand-in for the com.ngh.arch library's IntPreference (not available here): one int value in SharedPreferences,
// read with a default until it is set.
package com.ngh.arch.data.prefs;

import android.content.SharedPreferences;

public class IntPreference {
    private final SharedPreferences mPreferences;
    private final String mKey;
    private final int mDefaultValue;

    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public int get() {
        return mPreferences.getInt(mKey, mDefaultValue);
    }

    public void set(int value) {
        mPreferences.edit().putInt(mKey, value).apply();
    }
}
