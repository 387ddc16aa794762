/*
 * Builds the feedback dialog that a popup presenter shows. It inflates a layout, fills the title
 * and message from the PopupData, and maps each way the dialog can end to one value sent to the
 * callback: "rate" sends true, "never" sends false, and both "later" and a cancel, such as a back
 * press, send null. The receiver therefore gets a three-way answer.
 */
package com.syterix.playmama.screens.gamecomplete;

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

public class FeedbackPopup extends PopupBase {


    public FeedbackPopup(Context context) {
        super(context);
    }

    @Override
    public AlertDialog getAlertDialog(PopupData info, final Callback callback) {
        // A null parent with attachToRoot false leaves the view detached, so setView below can
        // place it in the dialog.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.bhm_login_warning_popup_layout , null, false);
        TextView title = (TextView)view.findViewById(R.id.login_warning_popup_title_textview);
        TextView message = (TextView)view.findViewById(R.id.login_warning_popup_content_textview);

        // info must be non-null; its title and message go into the layout's two text views
        // unchanged.
        title.setText(info.title);
        message.setText(info.message);

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setNegativeButton(R.string.feedback_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(false);
                    }
                }).setPositiveButton(R.string.feedback_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(true);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.close(null);
                    }
                }).setNeutralButton(R.string.feedback_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.close(null);
                    }
                }).create();

        // This runs after create() but before the dialog is shown, so the built-in title area is
        // dropped and the layout's own title view is the only heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

}
