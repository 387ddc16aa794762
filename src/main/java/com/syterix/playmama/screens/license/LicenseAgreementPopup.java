/*
 * Builds the license dialog used by the shared popup machinery in PopupBase. getAlertDialog
 * inflates the license layout and wires two buttons and cancellation to the caller's Callback,
 * which receives a boolean. The negative button reports false, and so does a cancel such as a back
 * press. The positive button reports true.
 */
package com.syterix.playmama.screens.license;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupBase;
import com.syterix.playmama.core.popup.PopupData;

public class LicenseAgreementPopup extends PopupBase {

    public LicenseAgreementPopup(Context context) {
        super(context);
    }

    @Override
    public AlertDialog getAlertDialog(PopupData info, final Callback callback) {
        // With a null root the attach flag has no effect, so the inflated layout itself is
        // returned and passed to setView.
        View viewPopup = LayoutInflater.from(getContext()).inflate(R.layout.bhm_license_agreement_popup_layout, null, true);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(viewPopup)
                .setNegativeButton(R.string.license_agreement_popup_agree  , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(false);
                    }
                })
                .setPositiveButton(R.string.license_agreement_popup_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.close(false);
                    }
                }).create();
        // This runs on the created dialog before it is shown, because window features can only be
        // requested before the dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
