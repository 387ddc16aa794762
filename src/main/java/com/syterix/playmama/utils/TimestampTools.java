/*
 * Gives the current time in whole epoch seconds, dropping the milliseconds.
 */
package com.syterix.playmama.utils;

public final class TimestampTools {
    private TimestampTools() {
    }

    /** Now, in epoch seconds. */
    public static long getTimestampOfCurrentMoment() {
        return System.currentTimeMillis() / 1000L;
    }
}
