package com.syterix.playmama.data.db.datas;

/** A place to play: its picture and its Game.Places bit. */
public class Place {
    public int image;
    public int place;

    public Place(int image, int place) {
        this.image = image;
        this.place = place;
    }
}
