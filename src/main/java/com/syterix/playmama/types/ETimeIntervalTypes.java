/*
 * Maps a timer length in minutes to its constant; extract(5) gives FIVE, and any other value gives
 * null.
 */
package com.syterix.playmama.types;

/** Workout timer length in minutes. */
public enum ETimeIntervalTypes {
    FIVE(5);

    private final int mValue;

    ETimeIntervalTypes(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }

    public static ETimeIntervalTypes extract(int value) {
        for (ETimeIntervalTypes type : values()) {
            if (type.mValue == value) return type;
        }
        return null;
    }
}
