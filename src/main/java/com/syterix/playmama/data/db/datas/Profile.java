package com.syterix.playmama.data.db.datas;

import com.syterix.playmama.utils.Strings;

/** The one stored account profile; none stored means guest. */
public class Profile {
    public String serverToken;
    public String socialToken;
    public String first_name;
    public String email;
    /** Blank for an e-mail account. */
    public String socialId;
    /** Subscription end, epoch seconds. */
    public long timeStamp;
    public boolean send_emails;

    public Profile() {
    }

    /** The whole auth header: "Token " and the server token, or the social one when that is blank. */
    public String getToken() {
        return "Token " + (Strings.isBlank(serverToken) ? socialToken : serverToken);
    }
}
