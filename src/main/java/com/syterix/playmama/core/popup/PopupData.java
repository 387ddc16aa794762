/*
 * Lets a popup's title and message go through a Parcel, so the popup presenter can keep them in
 * saved state. writeToParcel writes the two strings in a fixed order, and CREATOR reads them back
 * in that same order.
 */
package com.syterix.playmama.core.popup;

import android.os.Parcel;
import android.os.Parcelable;

/** Title and message of a popup; either may be null. */
public class PopupData implements Parcelable {
    public final String title;
    public final String message;

    public PopupData() {
        this(null, null);
    }

    public PopupData(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }

    public static final Creator<PopupData> CREATOR = new Creator<PopupData>() {
        @Override
        public PopupData createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString becomes the title,
            // matching the order in writeToParcel.
            return new PopupData(source.readString(), source.readString());
        }

        @Override
        public PopupData[] newArray(int size) {
            return new PopupData[size];
        }
    };
}
