/*
 * Builds the subscribe dialog: a custom layout with two buttons, where cancel reports false and
 * agree reports true through the callback's close method.
 */
package com.syterix.playmama.screens.selectgame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupBase;
import com.syterix.playmama.core.popup.PopupData;

public class SelectGameSubscribePopup extends PopupBase {

    public SelectGameSubscribePopup(Context context) {
        super(context);
    }

    @Override
    public AlertDialog getAlertDialog(PopupData info, final Callback callback) {
        // With a null root the attachToRoot argument has no effect, and the inflated layout itself
        // is returned.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bhm_select_game_subscribe_popup_layout, null, true);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(contentView)
                .setNegativeButton(R.string.select_workout_subscribe_popup_cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(false);
                    }
                })
                .setPositiveButton(R.string.select_workout_subscribe_popup_agree_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(true);
                    }
                }).create();

        // Window features must be requested before the dialog installs its content, so this call
        // comes after create() but before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        return dialog;
    }

}
