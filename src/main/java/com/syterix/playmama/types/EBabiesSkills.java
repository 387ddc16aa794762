/*
 * Each skill pairs a distinct power-of-two bit with a title and three age ranges.
 * suitableChildSkills tests a bit against a mask, and extract maps a bit back to its constant. The
 * three ranges of each skill are contiguous and cover every age from 0 upward; SITS at 6 months
 * falls in its second range.
 */
package com.syterix.playmama.types;

import java.util.Arrays;
import java.util.List;

/**
 * Baby skills a child may have mastered; each value is one bit of Child.skills. The ranges are in
 * months: index 0 = too young (hidden, unchecked), 1 = the parent chooses, 2 = mastered (hidden,
 * checked).
 */
public enum EBabiesSkills {
    SITS(1, "Sits without support", new Range(0, 4), new Range(5, 8), new Range(9, Integer.MAX_VALUE)),
    CRAWLS(2, "Crawls", new Range(0, 5), new Range(6, 10), new Range(11, Integer.MAX_VALUE)),
    STANDS(4, "Stands with support", new Range(0, 6), new Range(7, 11), new Range(12, Integer.MAX_VALUE)),
    WALKS(8, "Walks", new Range(0, 8), new Range(9, 17), new Range(18, Integer.MAX_VALUE)),
    TALKS(16, "Says first words", new Range(0, 8), new Range(9, 23), new Range(24, Integer.MAX_VALUE));

    private final int mValue;
    private final String mTitle;
    private final List<Range> mRanges;

    EBabiesSkills(int value, String title, Range... ranges) {
        mValue = value;
        mTitle = title;
        // Arrays.asList wraps the varargs array, so the list has a fixed size.
        mRanges = Arrays.asList(ranges);
    }

    public int value() {
        return mValue;
    }

    public List<Range> getRanges() {
        return mRanges;
    }

    @Override
    public String toString() {
        return mTitle;
    }

    public static boolean suitableChildSkills(int mask, int value) {
        // A nonzero AND means the bit is set: mask 5 with WALKS (8) gives 0, and with SITS (1)
        // gives 1.
        return (mask & value) != 0;
    }

    public static EBabiesSkills extract(int value) {
        for (EBabiesSkills skill : values()) {
            if (skill.mValue == value) return skill;
        }
        // An unknown value gives null, and so does a value with several bits such as 3.
        return null;
    }

    /** Months from..to, both inclusive. */
    public static class Range {
        private final int mFrom, mTo;

        public Range(int from, int to) {
            mFrom = from;
            mTo = to;
        }

        public boolean contains(int ageMonths) {
            return ageMonths >= mFrom && ageMonths <= mTo;
        }
    }
}
