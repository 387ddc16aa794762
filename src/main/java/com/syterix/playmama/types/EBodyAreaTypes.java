/*
 * Body areas with integer codes; MIDDLE, with code 1, is the only one.
 */
package com.syterix.playmama.types;

public enum EBodyAreaTypes {
    MIDDLE(1);

    private final int mValue;

    EBodyAreaTypes(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
