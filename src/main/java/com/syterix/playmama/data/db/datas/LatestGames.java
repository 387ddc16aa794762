/*
 * Carries one game record between Android components as a Parcel. writeToParcel and CREATOR must
 * use the same field order (id, then title, then preview), or the values come back in the wrong
 * fields.
 */
package com.syterix.playmama.data.db.datas;

import android.os.Parcel;
import android.os.Parcelable;

/** A game added to the server since the last check: {"id", "title", "preview"}. */
public class LatestGames implements Parcelable {
    public long id;
    public String title;
    public String preview;

    public LatestGames() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no content flags to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(preview);
    }

    public static final Creator<LatestGames> CREATOR = new Creator<LatestGames>() {
        public LatestGames createFromParcel(Parcel in) {
            // Uses the empty constructor, then fills the fields in the order writeToParcel wrote
            // them.
            LatestGames game = new LatestGames();
            game.id = in.readLong();
            game.title = in.readString();
            game.preview = in.readString();
            return game;
        }

        public LatestGames[] newArray(int size) {
            return new LatestGames[size];
        }
    };
}
