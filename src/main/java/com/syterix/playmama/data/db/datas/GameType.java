package com.syterix.playmama.data.db.datas;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A game type: {"name", "bit_mask"}; holds the games sorted into it. */
public class GameType {
    public String name;
    @SerializedName("bit_mask")
    public Long bitMask;
    private transient List<GameItemList> mGamesList;

    public List<GameItemList> getGamesList() {
        if (mGamesList == null) {
            mGamesList = new ArrayList<>();
        }
        return mGamesList;
    }

    /** True when the game's type bits meet the type's mask. */
    public static boolean suitableGame(Long bitMask, int gameType) {
        return bitMask != null && (bitMask & gameType) != 0;
    }
}
