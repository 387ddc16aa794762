/*
 * Defines the settings screen: its layout, its Mortar scope, a Dagger module serving the saved
 * view state, and a scoped presenter for SettingsView. The presenter gives the view the two switch
 * preferences and the DataService. It moves to the account, children, terms, password and login
 * screens, opens a mail app for support, and runs the logout, profile read and reg token calls.
 * Those three calls keep their Subscriptions so dropView can cancel any still pending, and an
 * accepted logout confirmation arrives as onPopupSuccess.
 */
package com.syterix.playmama.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.core.popup.PopupPresenterBase;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.sp.EmailUpdatesQualifier;
import com.syterix.playmama.data.sp.WiFiStreamingQualifier;
import com.syterix.playmama.screens.account.AccountScreen;
import com.syterix.playmama.screens.forgot.ForgotScreen;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen;
import com.syterix.playmama.screens.license.LicenseScreen;
import com.syterix.playmama.screens.login.LoginScreen;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Settings: the email-updates and Wi-Fi streaming switches and the account items; the root of its
 * layout is SettingsView.
 */
@Layout(R.layout.bhm_settings_view_layout)
public class SettingsScreen extends AppScreen {

    @Override
    public String getMortarScopeName() {
        // Named after the simple class name, so every SettingsScreen shares one scope name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // The module is built around the screen's current view state, which provideViewState then
        // serves to the presenter's constructor.
        return new Module(getViewState());
    }

    @dagger.Module(complete = false, library = true, addsTo = MainModule.class, injects = SettingsView.class)
    public static class Module {
        private SparseArray<Parcelable> mViewState;

        public Module(@Nullable SparseArray<Parcelable> viewState) {
            mViewState = viewState;
        }

        @Provides
        @Singleton
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }
    }

    @Singleton
    public static final class Presenter extends MainPresenter<SettingsView> {

        private final DataService mDataService;
        private final BooleanPreference mEmailUpdatesPref;
        private final BooleanPreference mWiFiStreamingPref;
        private PopupPresenterBase mErrorPopupPresenter;
        private Subscription mProfileSubscription;
        private Subscription mRegTokenSubscription;
        private Subscription mLogoutSubscription;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService,
                            @EmailUpdatesQualifier BooleanPreference emailUpdatesPref,
                            @WiFiStreamingQualifier BooleanPreference wiFiStreamingPref) {
            // The base class takes the view state, Flow, action bar owner and RestClient; the
            // DataService and both preferences are kept here.
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = dataService;
            mEmailUpdatesPref = emailUpdatesPref;
            mWiFiStreamingPref = wiFiStreamingPref;
            // Errors only inform; their result is ignored.
            mErrorPopupPresenter = new PopupPresenterBase() {
                @Override
                protected void onPopupResult(Boolean result) {
                }
            };
        }

        /**
         * The logout confirmation was accepted: the stored profile is cleared, then login is shown.
         */
        @Override
        public void onPopupSuccess() {
            // The login screen is reached only from onNext, once DataService reports the logout.
            // If the screen is left first, dropView unsubscribes this call and no move happens.
            mLogoutSubscription = mDataService.logout(new EndlessObserver<Boolean>() {
                @Override
                public void onNext(Boolean result) {
                    goToLoginScreen();
                }
            });
        }

        public void goToAccoutScreen(boolean sendEmails) {
            // The flag is handed to the new AccountScreen as its constructor argument.
            getFlow().goTo(new AccountScreen(sendEmails));
        }

        public void goToChildrenList() {
            // goTo adds the children list on top of settings in the Flow history, so going back
            // returns here.
            getFlow().goTo(new SelectChildScreen());
        }

        public void goToTermsScreen() {
            getFlow().goTo(new LicenseScreen());
        }

        public void goToContactsScreen() {
            // The context comes from the attached view, so this needs takeView to have happened.
            Context context = getView().getContext();
            // ACTION_SENDTO with a mailto URI for the support address lets only mail apps take the
            // intent, with that address filled in.
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + context.getString(R.string.settings_support_email)));
            context.startActivity(intent);
        }

        public void goToChangePasswordScreen() {
            // The password change reuses ForgotScreen.
            getFlow().goTo(new ForgotScreen());
        }

        public void goToLoginScreen() {
            getFlow().goTo(new LoginScreen());
        }

        /**
         * Fetches a reg token and buf for the profile update.
         */
        public void changeProfileInfo(EndlessObserver<ResponseRegToken> observer) {
            // Only the token request is made here; whatever uses the token happens in the caller's
            // observer.
            mRegTokenSubscription = getRestClient().getRegToken(observer);
        }

        public void getProfileInfo(EndlessObserver<Profile> observer) {
            // Read on the io scheduler and delivered on the main thread for the view's observer.
            mProfileSubscription = mDataService.getProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        @Override
        public void dropView(SettingsView view) {
            // Each field stays null until its call has run once, hence the checks.
            if (mProfileSubscription != null) {
                mProfileSubscription.unsubscribe();
            }
            if (mRegTokenSubscription != null) {
                mRegTokenSubscription.unsubscribe();
            }
            if (mLogoutSubscription != null) {
                mLogoutSubscription.unsubscribe();
            }
            super.dropView(view);
        }

        public PopupPresenterBase getErrorPopupPresenter() {
            return mErrorPopupPresenter;
        }

        public BooleanPreference getEmailUpdatesPref() {
            return mEmailUpdatesPref;
        }

        public BooleanPreference getWiFiStreamingPref() {
            return mWiFiStreamingPref;
        }

        public DataService getDataService() {
            return mDataService;
        }
    }
}
