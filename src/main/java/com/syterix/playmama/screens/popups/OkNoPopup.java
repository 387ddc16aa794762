/*
 * Builds a two-button question dialog for the popup framework. The PopupData title and message
 * fill an inflated layout, OK passes true to the callback and No passes false. The back key and
 * outside touches are both turned off, so a button press is the only way the callback is reached.
 */
package com.syterix.playmama.screens.popups;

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

/**
 * Question with OK (reports true) and No (reports false). It cannot be cancelled, so it never
 * reports null.
 */
public class OkNoPopup extends PopupBase {

    public OkNoPopup(Context context) {
        super(context);
    }

    @Override
    public AlertDialog getAlertDialog(PopupData info, final Callback callback) {
        // Inflated with no parent, so the layout's root gets no layout params from a container;
        // the dialog hosts it through setView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bhm_login_warning_popup_layout, null, false);
        ((TextView) view.findViewById(R.id.login_warning_popup_title_textview)).setText(info.title);
        ((TextView) view.findViewById(R.id.login_warning_popup_content_textview)).setText(info.message);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.popup_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(true);
                    }
                })
                .setNegativeButton(R.string.popup_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(false);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before the dialog installs its content, which happens
        // when it is first shown, so this is done while it is still only built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
