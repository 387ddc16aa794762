/*
 * Holds the price list shown by the subscriptions popup and carries it across a Parcel as one JSON
 * string, which Gson writes and the CREATOR reads back.
 */
package com.syterix.playmama.screens.popups;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syterix.playmama.data.api.response.ResponsePrice;

import java.util.List;

/** The prices the subscriptions popup lists; parcelled as JSON. */
public class SubscriptionsPopupData implements Parcelable {
    public final List<ResponsePrice> mPrices;

    public SubscriptionsPopupData(List<ResponsePrice> prices) {
        mPrices = prices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(mPrices));
    }

    public static final Creator<SubscriptionsPopupData> CREATOR = new Creator<SubscriptionsPopupData>() {
        @Override
        public SubscriptionsPopupData createFromParcel(Parcel source) {
            // The TypeToken keeps the element type, which erasure would drop from a plain List
            // class. Each entry therefore comes back as a ResponsePrice rather than as a generic
            // map.
            List<ResponsePrice> prices = new Gson().fromJson(source.readString(), new TypeToken<List<ResponsePrice>>() {
            }.getType());
            return new SubscriptionsPopupData(prices);
        }

        @Override
        public SubscriptionsPopupData[] newArray(int size) {
            return new SubscriptionsPopupData[size];
        }
    };
}
