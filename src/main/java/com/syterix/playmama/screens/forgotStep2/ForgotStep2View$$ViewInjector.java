/*
 * Connects a ForgotStep2View to its layout. inject finds the wait layout and the two edit texts by
 * id, stores them in the view's fields, and makes a click on the send button call reset().
 * reset(target) sets those three fields back to null.
 */
package com.syterix.playmama.screens.forgotStep2;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

/**
 * Binds the views of {@link ForgotStep2View} and wires its send button to reset().
 */
public class ForgotStep2View$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgotStep2View target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field, so a bad layout fails here.
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitLayout'");
    target.mWaitLayout = view;
    view = finder.findRequiredView(source, R.id.bhm_forgot_step_2_pin_edit_text, "field 'mPinEditText'");
    target.mPinEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_forgot_step_2_password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_forgot_step_2_send_button, "method 'reset'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.reset();
        }
      });
  }

  public static void reset(ForgotStep2View target) {
    target.mWaitLayout = null;
    target.mPinEditText = null;
    target.mPasswordEditText = null;
  }
}
