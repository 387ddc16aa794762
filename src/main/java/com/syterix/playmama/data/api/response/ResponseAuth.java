package com.syterix.playmama.data.api.response;

/** Answer of login, register and social login: {"token", "first_name", "email", "send_emails"}. */
public class ResponseAuth {
    private String token;
    private String first_name;
    private String email;
    private boolean send_emails;

    public ResponseAuth() {
    }

    public String getToken() {
        return token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isSend_emails() {
        return send_emails;
    }
}
