package com.syterix.playmama.utils.view;

/** An entry of a HappySpinnerAdapter: its id and the string resource of its text. */
public abstract class HappySpinnerItem {
    public abstract long getId();

    public abstract int getTextId();
}
