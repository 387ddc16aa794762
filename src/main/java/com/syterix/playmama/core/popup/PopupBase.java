/*
 * Shows a popup as the AlertDialog a subclass builds, and keeps that dialog so isShowing and
 * dismiss can act on it. show closes any open dialog first, then gives the subclass a Callback
 * that forgets the dialog and passes the button result to the presenter's onDismissed.
 */
package com.syterix.playmama.core.popup;

import android.app.AlertDialog;
import android.content.Context;

import mortar.Popup;
import mortar.PopupPresenter;

/**
 * Popup shown as the AlertDialog its subclass builds. The subclass reports the pressed button
 * through Callback.close: null = later/neutral, true = positive, false = negative.
 */
public abstract class PopupBase implements Popup<PopupData, Boolean> {

    public interface Callback {
        void close(Boolean result);
    }

    private final Context mContext;
    private AlertDialog mDialog;

    public PopupBase(Context context) {
        mContext = context;
    }

    public abstract AlertDialog getAlertDialog(PopupData info, Callback callback);

    @Override
    public void show(PopupData info, boolean withFlourish, final PopupPresenter<PopupData, Boolean> presenter) {
        // Closing the previous dialog first keeps at most one dialog per popup, so a second show
        // replaces the first instead of stacking on it.
        dismiss(false);
        mDialog = getAlertDialog(info, new Callback() {
            @Override
            public void close(Boolean result) {
                // The field is cleared before the presenter is told, so isShowing already reads
                // false while onDismissed runs.
                mDialog = null;
                presenter.onDismissed(result);
            }
        });
        mDialog.show();
    }

    @Override
    public boolean isShowing() {
        return mDialog != null;
    }

    @Override
    public void dismiss(boolean withFlourish) {
        // Dismissing here sends no result to the presenter; only the Callback reports one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
