/*
 * Assigns ForgotView's wait layout and email field from the inflated layout and makes the send
 * button call sendEmail. Each required lookup fails with the quoted description when its id is
 * absent. reset nulls the two fields but leaves the click listener in place.
 */
package com.syterix.playmama.screens.forgot;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

/**
 * Binds the views of {@link ForgotView} and wires its send button to sendEmail().
 */
public class ForgotView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgotView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitLayout'");
    target.mWaitLayout = view;
    view = finder.findRequiredView(source, R.id.bhm_forgot_email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = (EditText) view;
    // The button is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.bhm_forgot_send_button, "method 'sendEmail'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.sendEmail();
        }
      });
  }

  public static void reset(ForgotView target) {
    target.mWaitLayout = null;
    target.mEmailEditText = null;
  }
}
