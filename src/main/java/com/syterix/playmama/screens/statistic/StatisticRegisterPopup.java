/*
 * Supplies PopupBase with an AlertDialog built from the PopupData title and message, whose two
 * buttons each report a Boolean to the callback given for that showing.
 */
package com.syterix.playmama.screens.statistic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupBase;
import com.syterix.playmama.core.popup.PopupData;

/**
 * Offers a guest to register: "later" reports close(false), "register now" close(true).
 */
public class StatisticRegisterPopup extends PopupBase {

    public StatisticRegisterPopup(Context context) {
        super(context);
    }

    @Override
    public AlertDialog getAlertDialog(PopupData info, final Callback callback) {
        // With cancelable set to false, back and outside touches do nothing, and no cancel
        // listener is set, so the callback hears only from the two buttons.
        return new AlertDialog.Builder(getContext())
                .setTitle(info.title)
                .setMessage(info.message)
                .setCancelable(false)
                .setNegativeButton(R.string.myprogress_screen_popup_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(false);
                    }
                })
                .setPositiveButton(R.string.myprogress_screen_popup_register_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(true);
                    }
                }).create();
    }
}
