package com.syterix.playmama.data.db.datas;

/** Details of one game. The HTML fields start with "<p>". */
public class SimpleGame {
    public long server_id;
    public String description;
    public String safety;
    public String equipment;
    public String hints;
    /** Picture URL. */
    public String picture;
    /** Sound URL. */
    public String sound;
    /** EGamesSkills mask. */
    public int skills_develops;
    public boolean favorite;
}
