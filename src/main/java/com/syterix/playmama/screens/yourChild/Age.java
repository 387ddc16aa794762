package com.syterix.playmama.screens.yourChild;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A child's age in whole years and months. Child.age keeps it in months; the age popup shows it
 * as years and months.
 */
public class Age implements Parcelable {
    public final int years;
    public final int months;

    public Age(int years, int months) {
        this.years = years;
        this.months = months;
    }

    public static int getInMonths(Age age) {
        return age.years * 12 + age.months;
    }

    public static Age fromMonths(int months) {
        return new Age(months / 12, months % 12);
    }

    /**
     * The text of the age field, e.g. "1 y. 3 m." for 15 months. No age yet (zero months) gives an
     * empty text, so the field shows its hint and counts as blank.
     */
    public static String formatStringForPicker(Age age) {
        if (getInMonths(age) == 0) {
            return "";
        }
        return String.format("%d y. %d m.", age.years, age.months);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(years);
        dest.writeInt(months);
    }

    public static final Creator<Age> CREATOR = new Creator<Age>() {
        public Age createFromParcel(Parcel in) {
            return new Age(in.readInt(), in.readInt());
        }

        public Age[] newArray(int size) {
            return new Age[size];
        }
    };
}
