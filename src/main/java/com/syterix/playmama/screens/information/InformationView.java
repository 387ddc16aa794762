/*
 * Shows the information web page above a subscribe button whose label counts the days left on the
 * subscription. The constructor injects the presenter through Mortar. onFinishInflate then binds
 * the child views, attaches this view and the register popup to their presenters, sets the action
 * bar, requests the subscription info and starts loading the page. onDetachedFromWindow detaches
 * both again, which also cancels a pending info lookup. Links on the page's own host load inside
 * the WebView, and all other links go to an external ACTION_VIEW activity.
 */
package com.syterix.playmama.screens.information;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.screens.selectgame.SelectGameRegisterPopup;
import com.ngh.arch.core.android.ActionBarOwner;

import java.util.Calendar;

import javax.inject.Inject;

import mortar.Mortar;

public class InformationView extends LinearLayout {

    @Inject
    InformationScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_information_view_subscribe_button)
    Button mSubscriptionButton;
    @InjectView(R.id.bhm_information_view_webview)
    WebView mWebView;

    @InjectView(R.id.bhm_information_view_progressbar)
    View mProgressBar;

    private SelectGameRegisterPopup mRegisterPopup;

    public InformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This must run before any use of mPresenter; it fills the field from the graph of the
        // scope found through the context.
        Mortar.inject(context, this);
        mRegisterPopup = new SelectGameRegisterPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This must precede every use of mSubscriptionButton, mWebView or mProgressBar, which are
        // null until it runs.
        ButterKnife.inject(this);
        // Attaching here is what lets goToSubscribeScreen find a view when the button is pressed.
        mPresenter.takeView(this);
        mPresenter.getRegisterPopupPresenter().takeView(mRegisterPopup);
        String title = getContext().getResources().getString(R.string.information_screen_actionbar_title_text);
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(
                true,
                true,
                false,
                0,
                title,
                null));
        getSubscriptionInfo();
        mSubscriptionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goToSubscribeScreen();
            }
        });
        // JavaScript is needed for the javascript: URLs that onPageFinished loads to append the
        // style markup.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false leaves the load to the WebView, and returning true marks the
                // link as handled by the external activity.
                boolean result;
                // Links of the information page's own host stay here; others, and links without a
                // host (mailto:, tel:), are opened externally
                if (Uri.parse(getContext().getResources().getString(R.string.url_webpage_info)).getHost().equals(Uri.parse(url).getHost())) {
                    mWebView.loadUrl(url);
                    result = false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    result = true;
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An integer resource equal to 1 selects the tablet sizes, and any other value the
                // phone sizes; the markup is appended to the html element's innerHTML after each
                // page load.
                if (getResources().getInteger(R.integer.style_tablet) == 1) {
                    mWebView.loadUrl("javascript:document.getElementsByTagName('html')" +
                            "              [0].innerHTML+='" + TABLET_STYLE + "';");
                } else {
                    mWebView.loadUrl("javascript:document.getElementsByTagName('html')" +
                            "              [0].innerHTML+='" + PHONE_STYLE + "';");
                }
                // The progress bar is hidden 2000 ms after each page finishes, not as soon as it
                // finishes, and nothing here shows it again.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(GONE);
                    }
                }, 2000);


            }
        });
        mWebView.loadUrl(getContext().getResources().getString(R.string.url_webpage_info));
    }

    public void getSubscriptionInfo() {
        mPresenter.getSubscriptionInfo(new EndnextObserver<ResponseSubscriptionInfo>() {
            @Override
            public void onNext(ResponseSubscriptionInfo responseSubscriptionInfo) {
                if (responseSubscriptionInfo != null) {
                    Calendar nowTime = Calendar.getInstance();
                    Calendar subsriptionTime = Calendar.getInstance();
                    // getEndTime is taken as seconds; multiplying by 1000L converts it to
                    // milliseconds in long arithmetic.
                    subsriptionTime.setTimeInMillis(responseSubscriptionInfo.getEndTime() * 1000L);
                    // Integer division truncates toward zero: an end 36 hours ahead gives
                    // 129600000 / 86400000 = 1 day, while anything under 24 hours gives 0 and
                    // shows the same label as an expired subscription.
                    long difference = (subsriptionTime.getTimeInMillis() - nowTime.getTimeInMillis()) / (1000 * 60 * 60 * 24);
                    if (difference > 0)
                        mSubscriptionButton.setText(String.format(getResources().getString(R.string.myprogress_screen_subscribe_button_text), String.valueOf(difference)));
                    else
                        mSubscriptionButton.setText(String.format(getResources().getString(R.string.myprogress_screen_subscribe_button_text), 0));
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The Presenter's dropView also unsubscribes the pending profile lookup, so the label is
        // not updated after detach.
        mPresenter.dropView(this);
        mPresenter.getRegisterPopupPresenter().dropView(mRegisterPopup);
    }

    /**
     * These strings are appended by onPageFinished, and the tablet variant uses larger font sizes
     * (18pt and 22pt) than the phone variant (15pt and 19pt).
     */
    public static final String TABLET_STYLE = "<html><head><style type=text/css>p{text-align:left;font-size:18pt;color:8e8e8e;}h2{color:f177ae;font-size:22pt;}image{align:center}</style></head>";

    public static final String PHONE_STYLE = "<html><head><style type=text/css>p{text-align:left;font-size:15pt;color:8e8e8e;}h2{color:f177ae;font-size:19pt;}image{align:center}</style></head>";
}
