/*
 * Builds the registration prompt dialog from a custom layout with a title and two buttons. The
 * negative button reports close(false) and the positive button reports close(true) to the Callback
 * passed in.
 */
package com.syterix.playmama.screens.selectgame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupBase;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.utils.Strings;

public class SelectGameRegisterPopup extends PopupBase {

    public SelectGameRegisterPopup(Context context) {
        super(context);
    }

    @Override
    public AlertDialog getAlertDialog(PopupData info, final Callback callback) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bhm_select_game_register_popup_layout, null, true);
        TextView title = (TextView) view.findViewById(R.id.title);
        // A blank title in the PopupData leaves the text the layout already has.
        if (!Strings.isBlank(info.title)) {
            title.setText(info.title);
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view)
        .setNegativeButton(R.string.myprogress_screen_popup_later, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.close(false);
            }
        }).setPositiveButton(R.string.myprogress_screen_popup_register_now, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.close(true);
            }
        }).create();
        // Removes the dialog's own title bar so only the custom title view shows; this has to
        // happen before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
