/*
 * Binds three child views of the inflated layout to InformationView's fields by id, and reset sets
 * them back to null. findRequiredView fails when an id is absent, so the layout must contain the
 * button, the web view and the progress bar; the quoted field names are used in that failure's
 * message.
 */
package com.syterix.playmama.screens.information;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

public class InformationView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.syterix.playmama.screens.information.InformationView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_information_view_subscribe_button, "field 'mSubscriptionButton'");
    target.mSubscriptionButton = (Button) view;
    view = finder.findRequiredView(source, R.id.bhm_information_view_webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.bhm_information_view_progressbar, "field 'mProgressBar'");
    target.mProgressBar = view;
  }

  public static void reset(com.syterix.playmama.screens.information.InformationView target) {
    target.mSubscriptionButton = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
