/*
 * Edit form for the stored account profile, connected to AccountScreen.Presenter through Mortar
 * injection. onFinishInflate binds the views, attaches this view and its popup to their
 * presenters, sets the action bar and loads the profile. save first requests a registration token.
 * It then sends the trimmed name and email, the unchanged send-emails flag and the profile's auth
 * header through DataService. Errors from either request go to LoginView.showError with this view.
 * onDetachedFromWindow cancels a pending update and detaches everything.
 */
package com.syterix.playmama.screens.account;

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
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.screens.login.LoginView;
import com.syterix.playmama.utils.CipherBufTools;
import com.ngh.arch.core.android.ActionBarOwner;

import javax.inject.Inject;

import mortar.Mortar;

import rx.Subscription;

import timber.log.Timber;

/**
 * Shows the stored first name and email; save sends them to the server, and DataService stores them.
 */
public class AccountView extends FrameLayout implements ShowPopup {

    @Inject
    AccountScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitLayout;

    @InjectView(R.id.bhm_account_first_name_edit_text)
    EditText mFirstNameEditText;

    @InjectView(R.id.bhm_account_email_edit_text)
    EditText mEmailEditText;

    private WarningPopup mPopup;
    private Profile mProfile;
    private Subscription mUpdateSubscription;

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens in the constructor so that mPresenter exists before onFinishInflate
        // uses it.
        Mortar.inject(context, this);
        mPopup = new WarningPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // Attached here and detached in onDetachedFromWindow, so the presenter holds the view only
        // while it is on screen.
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        String title = getResources().getString(R.string.account_edit_actionbar_title_text);
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, true, false, 0, title, null));

        mPresenter.getProfile(new EndlessObserver<Profile>() {
            @Override
            public void onNext(Profile profile) {
                mProfile = profile;
                // A null profile disables save, because save needs mProfile for its auth header.
                findViewById(R.id.bhm_account_save_button).setEnabled(profile != null);
                if (profile != null) {
                    mFirstNameEditText.setText(profile.first_name);
                    mEmailEditText.setText(profile.email);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending profile update so its callbacks do not reach a detached view.
        if (mUpdateSubscription != null) mUpdateSubscription.unsubscribe();
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.bhm_account_save_button)
    public void save() {
        // The values are read and trimmed at click time, so edits made during the request are not
        // sent.
        final String firstName = mFirstNameEditText.getText().toString().trim();
        final String email = mEmailEditText.getText().toString().trim();
        final boolean sendEmails = mPresenter.isSendEmails();
        // Passing false shows the wait layout. It is hidden again on success or by
        // showErrorWithMessage.
        hideWaitLayout(false);
        mPresenter.getRegToken(new EndlessObserver<ResponseRegToken>() {
            @Override
            public void onNext(ResponseRegToken regToken) {
                // The buffer from the token response is passed through CipherBufTools and sent
                // together with the registration token.
                String newBuf = CipherBufTools.decryptAndEncryptMessage(regToken.getBuf());
                // The update request starts only after the registration token arrives, so a token
                // failure never reaches DataService.
                mUpdateSubscription = mPresenter.getDataService().updateProfileInfo(mProfile.getToken(), firstName, email,
                        sendEmails, regToken.getToken(), newBuf, new EndlessObserver<String>() {
                            @Override
                            public void onNext(String details) {
                                // DataService has stored the new name and email in the profile by now.
                                hideWaitLayout(true);
                                // The app leaves the form only after success; on an error the user
                                // stays here with the entered text.
                                mPresenter.goBack();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoginView.showError(AccountView.this, e);
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                LoginView.showError(AccountView.this, e);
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
        // Both fixed-message errors route through here, so the wait layout does not stay up behind
        // the popup.
        hideWaitLayout(true);
        // A null title falls back to the account-edit error title.
        mPresenter.getPopupPresenter().show(new PopupData(
                title == null ? getResources().getString(R.string.account_edit_error_title) : title, message));
    }
}
