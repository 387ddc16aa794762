/*
 * Password-reset email form, connected to ForgotScreen.Presenter through Mortar. onFinishInflate
 * binds the views, attaches this view and its popup, and sets the action bar. sendEmail shows the
 * wait layout and requests a PIN. On success it hides the wait layout and moves to step 2 with the
 * same trimmed email. Failures go to LoginView.showError with this view. The ShowPopup methods
 * hide the wait layout and show a warning popup.
 */
package com.syterix.playmama.screens.forgot;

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
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.screens.login.LoginView;
import com.ngh.arch.core.android.ActionBarOwner;

import javax.inject.Inject;

import mortar.Mortar;

import retrofit.client.Response;

import timber.log.Timber;

/**
 * Takes the email for the password reset and asks the server to mail a PIN to it.
 */
public class ForgotView extends FrameLayout implements ShowPopup {

    @Inject
    ForgotScreen.Presenter mPresenter;

    @InjectView(R.id.bhm_wait_screen_progressbar)
    View mWaitLayout;

    @InjectView(R.id.bhm_forgot_email_edit_text)
    EditText mEmailEditText;

    private WarningPopup mPopup;

    public ForgotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injected in the constructor so that mPresenter exists before onFinishInflate runs.
        Mortar.inject(context, this);
        mPopup = new WarningPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);

        String title = getResources().getString(R.string.account_forgot_actionbar_title_text);
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true, true, false, 0, title, null));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter's dropView also cancels a pending PIN request, so no callback reaches this
        // detached view.
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.bhm_forgot_send_button)
    public void sendEmail() {
        // The email is only trimmed and not checked here, so an empty or malformed address goes to
        // the server as it is.
        final String email = mEmailEditText.getText().toString().trim();
        hideWaitLayout(false);
        mPresenter.requestPin(email, new EndlessObserver<Response>() {
            @Override
            public void onNext(Response response) {
                // The response body is not read; reaching onNext is enough to move on to step 2.
                hideWaitLayout(true);
                mPresenter.goToStep2(email);
            }

            @Override
            public void onError(Throwable e) {
                LoginView.showError(ForgotView.this, e);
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
        // Hiding the wait layout first lets the popup appear over the form instead of over the
        // progress view.
        hideWaitLayout(true);
        // A null title falls back to the forgot-password error title.
        mPresenter.getPopupPresenter().show(new PopupData(
                title == null ? getResources().getString(R.string.account_forgot_error_title) : title, message));
    }
}
