/*
 * Fills RegisterView's bound fields from the inflated layout, casting the three text fields to
 * EditText. It also makes a tap on the register button call target.register(). When an id is
 * missing, findRequiredView fails with the given description naming the field or method, so the
 * layout and the view must stay in step.
 */
package com.syterix.playmama.screens.register;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

/**
 * Binds the views of {@link RegisterView} and wires its button to register().
 */
public class RegisterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitLayout'");
    target.mWaitLayout = view;
    view = finder.findRequiredView(source, R.id.bhm_register_first_name_edit_text, "field 'mFirstNameEditText'");
    target.mFirstNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_register_email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_register_password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_register_register_button, "method 'register'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener set in inject stays on the button.
   */
  public static void reset(RegisterView target) {
    target.mWaitLayout = null;
    target.mFirstNameEditText = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
  }
}
