/*
 * Connects a LoginView to its layout. inject finds the wait layout and the email and password
 * fields by id and stores them in the view. It then attaches one click listener per button,
 * calling login, loginFacebook, goToRegister or goToForgot. reset(target) nulls only the three
 * fields; the listeners stay on the buttons.
 */
package com.syterix.playmama.screens.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

/**
 * Binds the views of {@link LoginView} and wires its buttons to the view's handler methods.
 */
public class LoginView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginView target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, with the field or method name in its message,
    // so all seven ids must be in the layout.
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitLayout'");
    target.mWaitLayout = view;
    view = finder.findRequiredView(source, R.id.bhm_login_email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_login_password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_login_login_button, "method 'login'");
    // The listener ignores the clicked view and calls the target, which is final so the anonymous
    // class can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_login_facebook_button, "method 'loginFacebook'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loginFacebook();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_login_register_button, "method 'goToRegister'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goToRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_login_forgot_button, "method 'goToForgot'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goToForgot();
        }
      });
  }

  public static void reset(LoginView target) {
    target.mWaitLayout = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
  }
}
