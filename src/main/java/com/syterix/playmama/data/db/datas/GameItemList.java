package com.syterix.playmama.data.db.datas;

import com.google.gson.annotations.SerializedName;

/** A game in a list: {"server_id", "title", "counter", "paid", "is_new", "preview", "game_type"}. */
public class GameItemList {
    public long server_id;
    public String title;
    /** Times the child played it. */
    public int counter;
    public boolean paid;
    public boolean is_new;
    /** Preview image URL. */
    public String preview;
    /** Matched against GameType.bitMask. */
    @SerializedName("game_type")
    public int gameType;

    public boolean isNew() {
        return is_new;
    }
}
