/*
 * Shows a settings screen: two boolean preferences appear as switches, taps go to presenter
 * navigation, and email-update changes are pushed to the server. The constructor injects the
 * presenter through Mortar and builds two popups, and onFinishInflate binds the widgets with
 * ButterKnife and registers this view and the popups with their presenters. onAttachedToWindow
 * fills the switches from the prefs, wires every listener and then calls disableButton, which
 * loads the profile and either syncs the email switch or turns the screen into a signed-out
 * layout. onDetachedFromWindow drops the registrations and cancels pending subscriptions, and the
 * error methods post their popups to the UI thread.
 */
package com.syterix.playmama.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.ShowPopup;
import com.syterix.playmama.core.popup.WarningPopup;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.screens.popups.OkNoPopup;
import com.syterix.playmama.utils.CipherBufTools;
import com.syterix.playmama.utils.Strings;
import com.ngh.arch.core.android.ActionBarOwner;

import javax.inject.Inject;

import mortar.Mortar;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements ShowPopup; its three show methods each post their popup onto this view's message
 * queue.
 */
public class SettingsView extends ScrollView implements ShowPopup{

    /**
     * Widget fields are package-private so SettingsView$$ViewInjector can assign them; each is
     * null until onFinishInflate calls ButterKnife.inject.
     */
    @InjectView(R.id.bhm_settings_editaccout_textview)
     View mEditAccountButton;

    @InjectView(R.id.bhm_settings_yourchild_textview)
     View mYourChildButton;

    @InjectView(R.id.bhm_settings_logout_textview)
     TextView mLogoutButton;

    @InjectView(R.id.bhm_settings_change_password_textview)
     View mChangePasswordButton;

    @InjectView(R.id.bhm_settings_terms_textview)
     View mTermsTextBitton;

    @InjectView(R.id.bhm_settings_contactus_button)
     View mContactUsButton;

    @InjectView(R.id.bhm_settings_wifistreaming_switcher)
     Switch mWifiStreamingSwitcher;

    @InjectView(R.id.bhm_settings_emailupdate_switcher)
    Switch mEmailUpdateSwitcher;

    @InjectView(R.id.bhm_settings_emailupdate_text)
     View mEmailUpdateText;

    @InjectView(R.id.bhm_settings_faq_textview)
    View mFaqButton;

    /**
     * Filled by Mortar.inject in the constructor through SettingsView$$InjectAdapter; every later
     * method relies on it being set.
     */
    @Inject
    SettingsScreen.Presenter mPresenter;

    /**
     * Both popups are built once in the constructor and lent to the presenter's popup presenters
     * between onFinishInflate and onDetachedFromWindow.
     */
    private WarningPopup mErrorPopup;
    private OkNoPopup mPopup;
    /**
     * Kept so onDetachedFromWindow can cancel them; each field holds just the most recent request
     * started by changeValueOnServer.
     */
    private Subscription mChangeInfoSubscription;
    private Subscription mGetProfileSubscription;


    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Done in the constructor so mPresenter is set before onFinishInflate uses it.
        Mortar.inject(context, this);
        mPopup = new OkNoPopup(context);
        mErrorPopup = new WarningPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the widget fields; onAttachedToWindow and disableButton dereference them without
        // null checks.
        ButterKnife.inject(this);
        // Registers this view with the presenter and hands each popup to its own presenter;
        // onDetachedFromWindow undoes all three in the same order.
        mPresenter.takeView(this);
        mPresenter.getPopupPresenter().takeView(mPopup);
        mPresenter.getErrorPopupPresenter().takeView(mErrorPopup);
        String actionbarTitle = getContext().getResources().getString(R.string.settings_screen_actionbar_title_text);
        mPresenter.getActionBarOwner().setConfig(new ActionBarOwner.Config(true,true,false,0,actionbarTitle,null));
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        // The switches take their stored values before the listeners below are set. On a repeat
        // attach the earlier listeners do fire: the email guard finds the value already in the
        // pref and returns, and the Wi-Fi listener rewrites the same value.
        mEmailUpdateSwitcher.setChecked(mPresenter.getEmailUpdatesPref().get());
        mWifiStreamingSwitcher.setChecked(mPresenter.getWiFiStreamingPref().get());

        mEmailUpdateSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The email flag is saved locally first and then sent to the server by
                // changeValueOnServer. The stored profile's flag, set by disableButton, is
                // already in the pref and is not sent back.
                if (isChecked == mPresenter.getEmailUpdatesPref().get()) return;
                // The pref is written before the request starts, and nothing below restores it if
                // the request fails.
                mPresenter.getEmailUpdatesPref().set(isChecked);
                changeValueOnServer(isChecked);
            }
        });
        mWifiStreamingSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Wi-Fi streaming is kept only in the local pref; no server call is made.
                mPresenter.getWiFiStreamingPref().set(isChecked);
            }
        });

        mEditAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the email switch's current state along to the account screen.
                mPresenter.goToAccoutScreen(mEmailUpdateSwitcher.isChecked());
            }
        });

        mYourChildButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goToChildrenList();
            }
        });

        mTermsTextBitton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goToTermsScreen();
            }
        });

        mContactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goToContactsScreen();
            }
        });

        mChangePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.goToChangePasswordScreen();
            }
        });

        mLogoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation through the Ok/No popup instead of logging out at once;
                // the title reuses the information_error_title string.
                mPresenter.getPopupPresenter().show(new PopupData(getResources().getString(R.string.information_error_title),getResources().getString(R.string.logout_message)));
            }
        });

        mFaqButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the FAQ address from a string resource in whatever app handles
                // ACTION_VIEW; startActivity throws ActivityNotFoundException if none does.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getResources().getString(R.string.bhm_settings_faq_url)));
                getContext().startActivity(i);
            }
        });

        // Runs last so that, when no profile exists, its listeners replace the contact-us and
        // logout listeners set above.
        disableButton();
     }

    /**
     * Sends the email-updates flag to the server in three chained steps: changeProfileInfo returns
     * a ResponseRegToken, its buf is passed through CipherBufTools, then the stored profile is
     * read and updateProfileInfo is called with the chosen auth token, name, email, flag, the
     * response's token and the new buf. isChecked is final because the inner observers capture it.
     */
    private void changeValueOnServer(final boolean isChecked) {
        mPresenter.changeProfileInfo(new EndlessObserver<ResponseRegToken>() {
            @Override
            public void onNext(ResponseRegToken responseRegToken) {
                final String newBuf = CipherBufTools.decryptAndEncryptMessage(responseRegToken.getBuf());
                // The profile is observed on the io scheduler, so the update call below is issued
                // from a background thread. onDetachedFromWindow cancels a pending read.
                mGetProfileSubscription = mPresenter.getDataService().getProfile()
                        .observeOn(Schedulers.io())
                        .subscribe(new EndlessObserver<Profile>() {
                            @Override
                            public void onNext(Profile profile) {
                                // The server token wins over the social token. Example:
                                // serverToken blank and socialToken "abc" gives the header "Token
                                // abc"; both blank leaves token empty and the header becomes
                                // "Token ".
                                String token = "";
                                if (!Strings.isBlank(profile.socialToken) || !Strings.isBlank(profile.serverToken)){
                                    if (!Strings.isBlank(profile.serverToken)){
                                        token = profile.serverToken;
                                    } else {
                                        if (!Strings.isBlank(profile.socialToken)){
                                            token = profile.socialToken;
                                        }
                                    }
                                }
                                // Stored so onDetachedFromWindow can cancel the update; a later
                                // call overwrites it.
                                mChangeInfoSubscription = mPresenter.getDataService().updateProfileInfo(String.format("Token %s",token),
                                                      profile.first_name,
                                                      profile.email,
                                                      isChecked,
                                                      responseRegToken.getToken(),
                                                      newBuf,
                                                    new EndlessObserver<String>() {
                                                        @Override
                                                        public void onNext(String details) {
                                                            Timber.i(details);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Response response = ((RetrofitError) e).getResponse();
                                                            // network errors come without a response
                                                            if (response != null) {
                                                                // Only the HTTP status code is logged; the body is
                                                                // not read.
                                                                Timber.i(String.valueOf(response.getStatus()));
                                                            }
                                                        }
                                                    });
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the registrations from onFinishInflate and cancels any pending profile read or
        // update before the superclass detaches.
        mPresenter.dropView(this);
        mPresenter.getPopupPresenter().dropView(mPopup);
        mPresenter.getErrorPopupPresenter().dropView(mErrorPopup);
        // Each subscription stays null until changeValueOnServer reaches that step, hence the
        // checks.
        if (mGetProfileSubscription != null) mGetProfileSubscription.unsubscribe();
        if (mChangeInfoSubscription != null) mChangeInfoSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    /**
     * Loads the profile through the presenter and adjusts the screen to it. With a profile, the
     * change-password button is enabled only when socialId is blank, and send_emails is copied
     * into the pref and the email switch. With none, account actions are disabled, contact-us
     * shows a popup and logout becomes login. Errors leave the screen as onAttachedToWindow set
     * it.
     */
    public void disableButton() {
        mPresenter.getProfileInfo(new EndlessObserver<Profile>() {
            @Override
            public void onNext(Profile profile) {
                if (profile != null) {
                    // Example: socialId "x" disables the button; a blank socialId enables it.
                    mChangePasswordButton.setEnabled(Strings.isBlank(profile.socialId));
                    // Swapping these two lines would let setChecked fire the switch listener,
                    // which would send the profile's own value back through changeValueOnServer.
                    mPresenter.getEmailUpdatesPref().set(profile.send_emails);
                    mEmailUpdateSwitcher.setChecked(profile.send_emails);

                }else{
                    //no profile - disable account functions, turn logout into login and show a popup for contact us
                    mEditAccountButton.setEnabled(false);
                    // Replaces the navigation listener set in onAttachedToWindow with a message
                    // shown in the shared error popup.
                    mContactUsButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showErrorWithMessage(getResources().getString(R.string.settings_cuntact_us_popup_header),
                                                 getResources().getString(R.string.settings_cuntact_us_popup_text));
                        }
                    });
                    // If the email pref is still true, this fires the switch listener, which
                    // stores false and calls changeValueOnServer(false).
                    mEmailUpdateSwitcher.setChecked(false);
                    mEmailUpdateSwitcher.setEnabled(false);
                    mEmailUpdateText.setEnabled(false);
                    // The logout row becomes a login entry: new text and a listener that goes
                    // straight to the login screen, with no confirmation popup.
                    mLogoutButton.setText(getResources().getString(R.string.settings_screen_accountlogin_text));
                    mLogoutButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.goToLoginScreen();
                        }
                    });
                    mChangePasswordButton.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void showInternetConnectionError() {
        // Logs first, then posts the popup so it is shown on the UI thread even when called from a
        // background callback.
        Timber.i(getResources().getString(R.string.internet_connection_error_message));
        this.post(new Runnable()
        {
            @Override
            public void run()
            {
                mPresenter.getErrorPopupPresenter().show(new PopupData(getResources().getString(R.string.account_change_error_title),getResources().getString(R.string.internet_connection_error_message)));
            }
        });
    }

    @Override
    public void showServerError() {
        // Same pattern as showInternetConnectionError, with the server error message.
        Timber.i(getResources().getString(R.string.server_error_message));
        this.post(new Runnable()
        {
            @Override
            public void run()
            {
                mPresenter.getErrorPopupPresenter().show(new PopupData(getResources().getString(R.string.account_change_error_title),getResources().getString(R.string.server_error_message)));
            }
        });
    }

    @Override
    public void showErrorWithMessage(final String title, final String message) {
        Timber.i(message);
        this.post(new Runnable() {
            @Override
            public void run() {
                // A null title falls back to the account_change_error_title string; example:
                // (null, "Failed") shows that default title above "Failed".
                mPresenter.getErrorPopupPresenter().show(new PopupData(title == null?getResources().getString(R.string.account_change_error_title):title,message));
            }
        });
    }
}
