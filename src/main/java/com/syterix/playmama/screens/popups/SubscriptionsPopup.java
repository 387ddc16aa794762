/*
 * Shows the subscription prices as a list dialog and sends a result to the presenter through
 * onDismissed: the chosen ResponsePrice, or null on the cancel button or the back key. The current
 * dialog lives in mDialog, which doubles as the showing flag. Every exit path clears it before the
 * presenter hears the result, and show first closes any dialog still open.
 */
package com.syterix.playmama.screens.popups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syterix.playmama.R;
import com.syterix.playmama.data.api.response.ResponsePrice;

import mortar.Popup;
import mortar.PopupPresenter;

/** Lists the subscription prices; a pick reports that price, cancel reports null. */
public class SubscriptionsPopup implements Popup<SubscriptionsPopupData, ResponsePrice> {
    private final Context mContext;
    private AlertDialog mDialog;

    public SubscriptionsPopup(Context context) {
        mContext = context;
    }

    @Override
    public void show(final SubscriptionsPopupData data, boolean withFlourish,
                     final PopupPresenter<SubscriptionsPopupData, ResponsePrice> presenter) {
        dismiss(false);
        // Builds one row per price, in list order, so the click position maps straight back to the
        // price: with two prices, tapping the second row gives which = 1 and reports
        // data.mPrices.get(1).
        String[] items = new String[data.mPrices.size()];
        for (int i = 0; i < items.length; i++) {
            ResponsePrice price = data.mPrices.get(i);
            // The row text comes from a format string that takes the description and then the
            // period.
            items[i] = mContext.getString(R.string.subscriptions_popup_item, price.getDescription(), price.getPeriod());
        }
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.subscriptions_popup_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared before reporting, so isShowing() is already false while the
                        // presenter handles the result.
                        mDialog = null;
                        presenter.onDismissed(data.mPrices.get(which));
                    }
                })
                .setNegativeButton(R.string.subscriptions_popup_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog = null;
                        presenter.onDismissed(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialog = null;
                        presenter.onDismissed(null);
                    }
                }).create();
        mDialog.show();
    }

    @Override
    public boolean isShowing() {
        return mDialog != null;
    }

    /** Does nothing when not showing (the presenter closes it after the result is in). */
    @Override
    public void dismiss(boolean withFlourish) {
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
