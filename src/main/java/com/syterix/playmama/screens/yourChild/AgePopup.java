/*
 * Shows a dialog with two NumberPickers, years 0 to MAX_YEARS and months 0 to 11, preset from the
 * Age passed to show. Each close by the user clears mDialog before calling presenter.onDismissed,
 * so isShowing is false by the time the presenter sees the result. dismiss closes the dialog from
 * code without reporting anything.
 */
package com.syterix.playmama.screens.yourChild;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.syterix.playmama.R;

import mortar.Popup;
import mortar.PopupPresenter;

/**
 * Age picker: years and months. OK reports the picked Age, cancel or back reports null.
 */
public class AgePopup implements Popup<Age, Age> {
    /**
     * Years above this cannot be picked.
     */
    private static final int MAX_YEARS = 10;

    private final Context mContext;
    /**
     * Set only while a dialog is open; isShowing reads it.
     */
    private AlertDialog mDialog;

    public AgePopup(Context context) {
        mContext = context;
    }

    @Override
    public void show(Age age, boolean withFlourish, final PopupPresenter<Age, Age> presenter) {
        // Inflated with a null parent because the dialog hosts the layout, not a view hierarchy.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bhm_age_popup_layout, null, false);
        final NumberPicker years = (NumberPicker) view.findViewById(R.id.bhm_age_popup_years_picker);
        final NumberPicker months = (NumberPicker) view.findViewById(R.id.bhm_age_popup_months_picker);
        years.setMinValue(0);
        years.setMaxValue(MAX_YEARS);
        years.setValue(age.years);
        months.setMinValue(0);
        // The 0 to 11 month range matches Age.fromMonths, which gives months as the remainder
        // after division by 12.
        months.setMaxValue(11);
        months.setValue(age.months);

        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.bhm_age_popup_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog = null;
                        // The result is built from the pickers' current values; 2 and 5 give
                        // Age(2, 5), which is 29 months.
                        presenter.onDismissed(new Age(years.getValue(), months.getValue()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog = null;
                        presenter.onDismissed(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or an outside touch cancels the dialog, and this reports null, just
                        // as the cancel button does.
                        mDialog = null;
                        presenter.onDismissed(null);
                    }
                })
                .create();
        mDialog.show();
    }

    @Override
    public boolean isShowing() {
        return mDialog != null;
    }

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
