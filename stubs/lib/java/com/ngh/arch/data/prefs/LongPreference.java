// Stand-in for the com.ngh.arch library's LongPreference (not available here): one long value in SharedPreferences,
// read with a default until it is set.
package com.ngh.arch.data.prefs;

import android.content.SharedPreferences;

public class LongPreference {
    private final SharedPreferences mPreferences;
    private final String mKey;
    private final long mDefaultValue;

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public long get() {
        return mPreferences.getLong(mKey, mDefaultValue);
    }

    public void set(long value) {
        mPreferences.edit().putLong(mKey, value).apply();
    }
}
