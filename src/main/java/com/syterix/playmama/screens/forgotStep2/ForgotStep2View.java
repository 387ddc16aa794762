/*
 * Runs the second step of a password reset and then signs the user in. A click on send calls
 * reset(), which asks the presenter for a registration token and passes the token's buffer through
 * CipherBufTools. It then sends the presenter's email with the PIN, the new password, the token
 * and that buffer. On success login() uses the new password, stores the token and the profile,
 * reads the subscription end, and only then moves to the body-area selection screen. Errors from
 * these requests go through LoginView.showError, which ends in showErrorWithMessage: that hides
 * the wait layout and shows a popup through the presenter's popup presenter.
 */
package com.syterix.playmama.screens.forgotStep2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.ShowPopup;
import com.syterix.playmama.core.popup.WarningPopup;
import com.syterix.playmama.data.api.response.ResponseAuth;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.screens.login.LoginView;
import com.syterix.playmama.utils.CipherBufTools;
import com.ngh.arch.core.android.ActionBarOwner;

import javax.inject.Inject;

import mortar.Mortar;

import retrofit.client.Response;

import rx.Subscription;

import timber.log.Timber;

/**
 * Second step of the password reset: the PIN from the email and a new password, then a login with
 * the new password.
 */
public class ForgotStep2View extends FrameLayout implements ShowPopup {

    /**
     * Set by Mortar.inject in the constructor. The three view fields below are set later, by
     * ButterKnife in onFinishInflate.
     */
    @Inject
    ForgotStep2Screen.Presenter mPresenter;

    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitLayout;

    @InjectView(R.id.bhm_forgot_step_2_pin_edit_text)
    EditText mPinEditText;

    @InjectView(R.id.bhm_forgot_step_2_password_edit_text)
    EditText mPasswordEditText;

    private WarningPopup mPopup;
    /**
     * Only the resetPassword call is kept, so onDetachedFromWindow can cancel it. It stays null
     * until the token request succeeds.
     */
    private Subscription mResetSubscription;

    public ForgotStep2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        mPopup = new WarningPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound before the presenter takes this view, so the fields are already set by
        // the time the presenter can reach it.
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        String title = getResources().getString(R.string.account_forgot_actionbar_title_text);
        // Same config as the login screen except the second flag, which is true here.
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, true, false, 0, title, null));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the view is dropped, so the reset callback is not delivered to a
        // detached view.
        if (mResetSubscription != null) mResetSubscription.unsubscribe();
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.bhm_forgot_step_2_send_button)
    public void reset() {
        // The PIN is trimmed but the password is taken as typed, so spaces in it count. Neither is
        // checked for blank here.
        final String pin = mPinEditText.getText().toString().trim();
        final String password = mPasswordEditText.getText().toString();
        // false means show: hideWaitLayout(false) makes the wait layout VISIBLE.
        hideWaitLayout(false);
        mPresenter.resetPinPass(new EndlessObserver<ResponseRegToken>() {
            @Override
            public void onNext(ResponseRegToken regToken) {
                String newBuf = CipherBufTools.decryptAndEncryptMessage(regToken.getBuf());
                mResetSubscription = mPresenter.getRestClient().resetPassword(mPresenter.getEmail(), pin, password,
                        regToken.getToken(), newBuf, new EndlessObserver<Response>() {
                            @Override
                            public void onNext(Response response) {
                                // pin and password are final locals captured by the callbacks, so
                                // the login uses the same password that was just set.
                                login(password);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoginView.showError(ForgotStep2View.this, e);
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // LoginView.showError picks the network, detail or server message. Each path ends
                // in this view's showErrorWithMessage, which hides the wait layout.
                LoginView.showError(ForgotStep2View.this, e);
            }
        });
    }

    /**
     * Signs in with the presenter's email and the new password. The token is stored as a server
     * token, matching the isServerToken true passed to fillProfile.
     */
    private void login(String password) {
        mPresenter.login(mPresenter.getEmail(), password, new EndlessObserver<ResponseAuth>() {
            @Override
            public void onNext(final ResponseAuth auth) {
                // Home opens only after the profile is written: leaving cancels pending writes.
                mPresenter.putTokenInDb(auth.getToken(), true);
                mPresenter.getProfile(new EndlessObserver<Profile>() {
                    @Override
                    public void onNext(Profile profile) {
                        mPresenter.addProfile(LoginView.fillProfile(profile, auth, true, null), new EndlessObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                            }

                            @Override
                            public void onCompleted() {
                                // The header value is the token after "Token ", e.g. token abc
                                // gives "Token abc".
                                mPresenter.getSubscribeInfo(String.format("Token %s", auth.getToken()), new EndnextObserver<ResponseSubscriptionInfo>() {
                                    @Override
                                    public void onNext(ResponseSubscriptionInfo info) {
                                        // A null info skips only the timestamp update; navigation
                                        // happens either way.
                                        if (info != null) mPresenter.updateTimeStamp(info.getEndTime());
                                        mPresenter.goToSelectBodyAreaScreen();
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                LoginView.showError(ForgotStep2View.this, e);
            }
        });
    }

    public void hideWaitLayout(boolean hide) {
        // true gives GONE and false gives VISIBLE.
        mWaitLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    @Override
    public void showInternetConnectionError() {
        showErrorWithMessage(null, getResources().getString(R.string.internet_connection_error_message));
    }

    @Override
    public void showServerError() {
        showErrorWithMessage(null, getResources().getString(R.string.server_error_message));
    }

    @Override
    public void showErrorWithMessage(String title, String message) {
        // The wait layout is hidden on every error, so the user can edit the fields and press send
        // again.
        Timber.i(message);
        hideWaitLayout(true);
        // A null title falls back to the forgot-screen error title; a given title is used as is.
        mPresenter.getPopupPresenter().show(new PopupData(
                title == null ? getResources().getString(R.string.account_forgot_error_title) : title, message));
    }
}
