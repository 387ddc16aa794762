/*
 * Assigns SettingsView's widget fields from views looked up by resource id under a source object,
 * and clears them again. inject runs one findRequiredView per field, so a view absent from the
 * source raises an error naming that field instead of leaving a null. reset sets back to null all
 * ten fields that inject assigns.
 */
package com.syterix.playmama.screens.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

public class SettingsView$$ViewInjector {
  /**
   * Writes the target's fields directly, which works because they are package-private and this
   * class shares their package.
   */
  public static void inject(ButterKnife.Finder finder, final SettingsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_settings_editaccout_textview, "field 'mEditAccountButton'");
    target.mEditAccountButton = view;
    view = finder.findRequiredView(source, R.id.bhm_settings_yourchild_textview, "field 'mYourChildButton'");
    target.mYourChildButton = view;
    // Three fields are cast, to TextView here and to Switch below; a view of another type under
    // that id fails with ClassCastException.
    target.mLogoutButton = (TextView) finder.findRequiredView(source, R.id.bhm_settings_logout_textview, "field 'mLogoutButton'");
    view = finder.findRequiredView(source, R.id.bhm_settings_change_password_textview, "field 'mChangePasswordButton'");
    target.mChangePasswordButton = view;
    view = finder.findRequiredView(source, R.id.bhm_settings_terms_textview, "field 'mTermsTextBitton'");
    target.mTermsTextBitton = view;
    view = finder.findRequiredView(source, R.id.bhm_settings_contactus_button, "field 'mContactUsButton'");
    target.mContactUsButton = view;
    target.mWifiStreamingSwitcher = (Switch) finder.findRequiredView(source, R.id.bhm_settings_wifistreaming_switcher, "field 'mWifiStreamingSwitcher'");
    view = finder.findRequiredView(source, R.id.bhm_settings_emailupdate_switcher, "field 'mEmailUpdateSwitcher'");
    target.mEmailUpdateSwitcher = (Switch) view;
    view = finder.findRequiredView(source, R.id.bhm_settings_emailupdate_text, "field 'mEmailUpdateText'");
    target.mEmailUpdateText = view;
    view = finder.findRequiredView(source, R.id.bhm_settings_faq_textview, "field 'mFaqButton'");
    target.mFaqButton = view;
  }

  /**
   * Drops every view reference so the target no longer holds them; each field reads as null until
   * inject runs again.
   */
  public static void reset(SettingsView target) {
    target.mEditAccountButton = null;
    target.mYourChildButton = null;
    target.mLogoutButton = null;
    target.mChangePasswordButton = null;
    target.mTermsTextBitton = null;
    target.mContactUsButton = null;
    target.mWifiStreamingSwitcher = null;
    target.mEmailUpdateSwitcher = null;
    target.mEmailUpdateText = null;
    target.mFaqButton = null;
  }
}
