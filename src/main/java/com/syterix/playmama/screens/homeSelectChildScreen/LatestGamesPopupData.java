/*
 * Carries the list of latest games to the popup and lets it be saved to and restored from a Parcel
 * as an array of LatestGames entries.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import android.os.Parcel;
import android.os.Parcelable;

import com.syterix.playmama.data.db.datas.LatestGames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LatestGamesPopupData implements Parcelable {
    /**
     * Must be non-null when written to a Parcel, because writeToParcel reads its size.
     */
    public final List<LatestGames> mLatestGames;


    public LatestGamesPopupData(List<LatestGames> latestGames) {
        mLatestGames = latestGames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(mLatestGames.toArray(new LatestGames[mLatestGames.size()]), flags);
    }

    public static final Creator<LatestGamesPopupData> CREATOR = new Creator<LatestGamesPopupData>() {
        public LatestGamesPopupData createFromParcel(Parcel pc) {
            Parcelable[] parcelables = pc.readParcelableArray(LatestGames.class.getClassLoader());
            // readParcelableArray returns a Parcelable[], so copy into a typed array
            LatestGames[] games = Arrays.copyOf(parcelables, parcelables.length, LatestGames[].class);
            // Arrays.asList is fixed-size and backed by the array, so copying it into an ArrayList
            // gives the restored list full add and remove support.
            List<LatestGames> list = new ArrayList<>(Arrays.asList(games));
            return new LatestGamesPopupData(list);
        }

        public LatestGamesPopupData[] newArray(int size) {
            return new LatestGamesPopupData[size];
        }
    };
}
