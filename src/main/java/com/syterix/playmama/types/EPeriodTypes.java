package com.syterix.playmama.types;

import com.syterix.playmama.R;

/**
 * Statistics periods in spinner order (0 monthly, 1 weekly, 2 daily). value() is the string
 * resource id of the period's label.
 */
public enum EPeriodTypes {
    MONTHLY(R.string.period_monthly), WEEKLY(R.string.period_weekly), DAILY(R.string.period_daily);

    private final int mValue;

    EPeriodTypes(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }

    public static EPeriodTypes extract(int value) {
        for (EPeriodTypes type : values()) {
            if (type.mValue == value) return type;
        }
        return null;
    }
}
