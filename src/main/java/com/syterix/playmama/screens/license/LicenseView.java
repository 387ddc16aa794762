/*
 * Android view for the license screen, wired to LicenseScreen.Presenter through Mortar. On
 * inflation it binds its child views and attaches itself and the agreement popup to their
 * presenters. It also sets the action bar title and loads the license text into a WebView, and the
 * agree button opens the popup. Detaching from the window releases both presenters in the reverse
 * of the order they were taken.
 */
package com.syterix.playmama.screens.license;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupData;
import com.ngh.arch.core.android.ActionBarOwner;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * Screen for agree license
 */

public class LicenseView extends LinearLayout {
    @InjectView(R.id.bhm_license_view_agree_button)
    View mAgreeButton;
    @InjectView(R.id.bhm_license_view_webview)
    WebView mWebView;
    @InjectView(R.id.bhm_license_view_progressbar)
    ProgressBar mProgressBar;

    private LicenseAgreementPopup mPopup;

    @Inject
    LicenseScreen.Presenter mPresenter;

    public LicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must happen in the constructor, before onFinishInflate uses mPresenter. The
        // context has to carry the Mortar scope that provides it.
        Mortar.inject(context, this);
        mPopup = new LicenseAgreementPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @InjectView fields, which every later step in this method uses.
        ButterKnife.inject(this);

        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        String titleActionBar = getContext().getResources().getString(R.string.license_agreement_actionbar_title_text);
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, false, false, 0, titleActionBar, null));

        mAgreeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPopupPresenter().show(new PopupData());
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has finished loading, the spinner is hidden and the agree button
                // is enabled here.
                mProgressBar.setVisibility(GONE);
                mAgreeButton.setEnabled(true);
            }
        });

        // When online, the license page comes from the URL resource. Offline, a copy bundled in
        // the app's assets is shown instead.
        if (mPresenter.getInternetTools().isOnline()) {
            mWebView.loadUrl(getContext().getResources().getString(R.string.url_webpage_uela));
        } else {
            mWebView.loadUrl("file:///android_asset/license/eula.htm");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.getPopupPresenter().dropView(mPopup);
        mPresenter.dropView(this);
    }
}
