/*
 * Looks up the three views of LicenseView by id and assigns them to its fields. reset clears those
 * fields again.
 */
package com.syterix.playmama.screens.license;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

/**
 * Binds the views of {@link LicenseView}.
 */
public class LicenseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LicenseView target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so each id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bhm_license_view_agree_button, "field 'mAgreeButton'");
    target.mAgreeButton = view;
    view = finder.findRequiredView(source, R.id.bhm_license_view_webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.bhm_license_view_progressbar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(LicenseView target) {
    target.mAgreeButton = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
