/*
 * Drives the registration form. A tap on register checks the fields, shows the wait view and
 * passes the data to the presenter. On success, saveAuth chains four steps, each starting in the
 * previous step's callback: reading the stored profile, saving it filled with the auth answer,
 * fetching the subscription info, and navigating. Failures end in showErrorWithMessage, which
 * hides the wait view and raises a warning popup. Both presenters are attached in onFinishInflate
 * and released in onDetachedFromWindow.
 */
package com.syterix.playmama.screens.register;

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
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.screens.login.LoginView;
import com.syterix.playmama.utils.Strings;
import com.ngh.arch.core.android.ActionBarOwner;

import javax.inject.Inject;

import mortar.Mortar;

import timber.log.Timber;

/**
 * Registration form: first name, email and password. The new account is logged in and home opens.
 */
public class RegisterView extends FrameLayout implements ShowPopup {

    @Inject
    RegisterScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitLayout;

    @InjectView(R.id.bhm_register_first_name_edit_text)
    EditText mFirstNameEditText;

    @InjectView(R.id.bhm_register_email_edit_text)
    EditText mEmailEditText;

    @InjectView(R.id.bhm_register_password_edit_text)
    EditText mPasswordEditText;

    private WarningPopup mPopup;

    public RegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needs a context from the screen's Mortar scope; this sets mPresenter before
        // onFinishInflate uses it.
        Mortar.inject(context, this);
        mPopup = new WarningPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound before takeView, so the presenter never sees a view with null fields.
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        String title = getResources().getString(R.string.account_register_actionbar_title_text);
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, true, false, 0, title, null));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the view first cancels the presenter's pending requests, so no callback reaches
        // this detached view.
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.bhm_register_register_button)
    public void register() {
        String firstName = mFirstNameEditText.getText().toString().trim();
        String email = mEmailEditText.getText().toString().trim();
        // Unlike the name and email, the password is not trimmed, so leading or trailing spaces
        // stay part of it.
        String password = mPasswordEditText.getText().toString();
        // Any field that fails the blank check stops here with the popup, and no request is sent.
        if (Strings.isBlank(firstName) || Strings.isBlank(email) || Strings.isBlank(password)) {
            showErrorWithMessage(null, getResources().getString(R.string.account_empty_fields_error_message));
            return;
        }
        // Passing false makes the wait view visible. Only showErrorWithMessage hides it again, so
        // after a success it stays up until the screen changes.
        hideWaitLayout(false);
        mPresenter.register(firstName, email, password, new EndlessObserver<ResponseAuth>() {
            @Override
            public void onNext(ResponseAuth auth) {
                saveAuth(auth);
            }

            @Override
            public void onError(Throwable e) {
                LoginView.showError(RegisterView.this, e);
            }
        });
    }

    /**
     * Stores the profile with its token, then the subscription end, and only then goes home.
     */
    private void saveAuth(final ResponseAuth auth) {
        mPresenter.getProfile(new EndnextObserver<Profile>() {
            @Override
            public void onNext(Profile profile) {
                // The save counts as finished in onCompleted, not onNext, so the subscription
                // lookup starts only after the profile is stored.
                mPresenter.addProfile(LoginView.fillProfile(profile, auth, true, null), new EndlessObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onCompleted() {
                        // The header is the word Token, a space and the auth token: a token of
                        // abc123 gives "Token abc123".
                        mPresenter.getSubscribeInfo(String.format("Token %s", auth.getToken()), new EndnextObserver<ResponseSubscriptionInfo>() {
                            @Override
                            public void onNext(ResponseSubscriptionInfo info) {
                                // A null info skips the timestamp update but still navigates, so
                                // missing subscription data does not block the move.
                                if (info != null) mPresenter.updateTimeStamp(info.getEndTime());
                                mPresenter.goToSelectBodyAreaScreen();
                            }
                        });
                    }
                });
            }
        });
    }

    public void hideWaitLayout(boolean hide) {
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
        hideWaitLayout(true);
        // A null title falls back to the register error title.
        mPresenter.getPopupPresenter().show(new PopupData(
                title == null ? getResources().getString(R.string.account_register_error_title) : title, message));
    }
}
