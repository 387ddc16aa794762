/*
 * Builds the warning dialog from its own layout, whose two text views show the PopupData title and
 * message. Both the OK button and cancelling the dialog call the Callback with null, so the
 * presenter never receives true or false from this popup.
 */
package com.syterix.playmama.core.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syterix.playmama.R;

/** Error message with one OK button; OK and back report null. */
public class WarningPopup extends PopupBase {

    public WarningPopup(Context context) {
        super(context);
    }

    @Override
    public AlertDialog getAlertDialog(PopupData info, final Callback callback) {
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the dialog supplies its own.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bhm_login_warning_popup_layout, null, false);
        ((TextView) view.findViewById(R.id.login_warning_popup_title_textview)).setText(info.title);
        ((TextView) view.findViewById(R.id.login_warning_popup_content_textview)).setText(info.message);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setPositiveButton(R.string.popup_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.close(null);
                    }
                }).create();
        // Window features have to be requested before the dialog sets up its content, which
        // happens only when it is shown. This one removes the platform title area, leaving the
        // layout's own title view as the only title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
