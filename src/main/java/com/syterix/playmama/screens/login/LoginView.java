/*
 * Handles sign-in by email and password or by social account, plus navigation to registration and
 * password reset. login() checks the fields, asks the presenter to log in and passes the answer to
 * saveAuth. saveAuth stores the token, fills and saves the profile, reads the subscription end,
 * and then opens the body-area selection screen. requestLoginFb sends a social login through the
 * rest client and ends in the same saveAuth with the social id. ForgotStep2View also uses the
 * static fillProfile and showError, so changes to them affect both screens.
 */
package com.syterix.playmama.screens.login;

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
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.social.core.SocialNetworksData;
import com.syterix.playmama.utils.Strings;
import com.ngh.arch.core.android.ActionBarOwner;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import mortar.Mortar;

import retrofit.RetrofitError;

import rx.Subscription;

import timber.log.Timber;

/**
 * Login screen: email and password, Facebook, and links to registration and the forgotten password.
 */
public class LoginView extends FrameLayout implements ShowPopup {

    /**
     * Set by Mortar.inject in the constructor, before onFinishInflate uses it. The view fields are
     * bound by ButterKnife in onFinishInflate.
     */
    @Inject
    LoginScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitLayout;

    @InjectView(R.id.bhm_login_email_edit_text)
    EditText mEmailEditText;

    @InjectView(R.id.bhm_login_password_edit_text)
    EditText mPasswordEditText;

    private WarningPopup mPopup;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        mPopup = new WarningPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        String title = getResources().getString(R.string.account_login_actionbar_title_text);
        // The second flag is false here, while the forgot screen passes true.
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, false, false, 0, title, null));
    }

    @Override
    protected void onDetachedFromWindow() {
        // No request is tracked here; requestLoginFb returns its subscription so the caller can
        // cancel it.
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.bhm_login_login_button)
    public void login() {
        // The email is trimmed but the password is not, so surrounding spaces stay part of it.
        String email = mEmailEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString();
        // Blank fields show an error without sending a request. showErrorWithMessage also hides
        // the wait layout.
        if (Strings.isBlank(email) || Strings.isBlank(password)) {
            showErrorWithMessage(null, getResources().getString(R.string.account_empty_fields_error_message));
            return;
        }
        hideWaitLayout(false);
        mPresenter.login(email, password, new EndlessObserver<ResponseAuth>() {
            @Override
            public void onNext(ResponseAuth auth) {
                // Email login: the token is stored as the server token and no social id is kept.
                saveAuth(auth, true, null);
            }

            @Override
            public void onError(Throwable e) {
                showError(LoginView.this, e);
            }
        });
    }

    /**
     * The Facebook button. The presenter hides the wait layout again when no account answers.
     */
    @OnClick(R.id.bhm_login_facebook_button)
    public void loginFacebook() {
        hideWaitLayout(false);
        mPresenter.register();
    }

    @OnClick(R.id.bhm_login_register_button)
    public void goToRegister() {
        mPresenter.goToRegisterScreen();
    }

    @OnClick(R.id.bhm_login_forgot_button)
    public void goToForgot() {
        mPresenter.goToForgottenPasswordScreen();
    }

    public Subscription requestLoginFb(final SocialNetworksData data, String token, String buf) {
        // Sends the social uid and email with the given token and buffer. On success the token is
        // stored as the social token, with the uid as social id.
        return mPresenter.getRestClient().socialLogin(data.uid, data.email, token, buf, new EndlessObserver<ResponseAuth>() {
            @Override
            public void onNext(ResponseAuth auth) {
                saveAuth(auth, false, data.uid);
            }

            @Override
            public void onError(Throwable e) {
                showError(LoginView.this, e);
            }
        });
    }

    /**
     * Stores the token and the profile, then the subscription end, and only then goes home:
     * leaving the screen cancels the presenter's pending writes.
     */
    private void saveAuth(final ResponseAuth auth, final boolean isServerToken, final String socialId) {
        mPresenter.putTokenInDb(auth.getToken(), isServerToken);
        mPresenter.getProfile(new EndnextObserver<Profile>() {
            @Override
            public void onNext(Profile profile) {
                mPresenter.addProfile(fillProfile(profile, auth, isServerToken, socialId), new EndlessObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onCompleted() {
                        // e.g. token abc is sent as "Token abc".
                        mPresenter.getSubscribeInfo(String.format("Token %s", auth.getToken()), new EndnextObserver<ResponseSubscriptionInfo>() {
                            @Override
                            public void onNext(ResponseSubscriptionInfo info) {
                                // Navigation happens even when info is null; only the timestamp
                                // update is skipped.
                                if (info != null) mPresenter.updateTimeStamp(info.getEndTime());
                                mPresenter.goToSelectBodyAreaScreen();
                            }
                        });
                    }
                });
            }
        });
    }

    /** The stored profile (or a new one) with the token and account details the server answered. */
    public static Profile fillProfile(Profile profile, ResponseAuth auth, boolean isServerToken, String socialId) {
        // With no stored profile, a new one is filled. Only one token field is written, so a
        // social login, for example, keeps an earlier server token.
        if (profile == null) profile = new Profile();
        if (isServerToken) profile.serverToken = auth.getToken();
        else profile.socialToken = auth.getToken();
        // Written even when null, so an email login clears a stored social id.
        profile.socialId = socialId;
        profile.first_name = auth.getFirst_name();
        profile.email = auth.getEmail();
        profile.send_emails = auth.isSend_emails();
        return profile;
    }

    /**
     * Network failure, a 400/401 with a detail, or anything else, each with its own message.
     */
    public static void showError(ShowPopup target, Throwable e) {
        // Network errors are checked first because they carry no response.
        if (e instanceof RetrofitError && ((RetrofitError) e).isNetworkError()) {
            target.showInternetConnectionError();
            return;
        }
        if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null) {
            // Only 400 and 401 bodies are read as ResponseDetails. For example, a 401 with a
            // detail shows that text, while a 500, or a 400 without a detail, falls through to the
            // server error.
            int status = ((RetrofitError) e).getResponse().getStatus();
            ResponseDetails details = status == HttpURLConnection.HTTP_BAD_REQUEST || status == HttpURLConnection.HTTP_UNAUTHORIZED
                    ? (ResponseDetails) ((RetrofitError) e).getBodyAs(ResponseDetails.class) : null;
            if (details != null && details.getDetail() != null) {
                target.showErrorWithMessage(null, details.getDetail());
                return;
            }
        }
        // Also the result for any throwable that is not a RetrofitError.
        target.showServerError();
    }

    public void hideWaitLayout(boolean hide) {
        // true gives GONE, false gives VISIBLE.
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
        Timber.i(message);
        // Every error path comes here, so the wait layout is hidden before the popup shows.
        hideWaitLayout(true);
        // A null title uses the login error title.
        mPresenter.getPopupPresenter().show(new PopupData(
                title == null ? getResources().getString(R.string.account_login_error_title) : title, message));
    }
}
