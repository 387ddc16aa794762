/*
 * Declares the play-place codes as distinct bits. Places lets lint check that an annotated int
 * parameter or return value is one of them, and the annotation is kept in source only.
 */
package com.syterix.playmama.types;

import android.support.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Game {
    public static final int INDOORS = 1;
    public static final int OUTDOORS = 2;
    public static final int BATH = 4;
    public static final int SAND = 8;

    /** Where a game is played: one of the bits above. */
    @IntDef({INDOORS, OUTDOORS, BATH, SAND})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.PARAMETER})
    public @interface Places {
    }
}
