package com.syterix.playmama.core.popup;

/** Views that show request errors. */
public interface ShowPopup {
    void showInternetConnectionError();

    void showServerError();

    void showErrorWithMessage(String title, String message);
}
