/*
 * A Flow screen for logging in, whose Dagger module hands the screen's saved view state to its
 * Presenter. The Presenter runs email/password login through RestClient and a social-network
 * login. In that login, SocialNetworks obtains user data, a registration token is fetched, and the
 * token's buf is transformed and passed to the view's requestLoginFb. It also reads and writes the
 * token and profile through DataService on the io scheduler, with delivery on the main thread, and
 * navigates to the register, forgot-password and select-child screens. Every asynchronous call
 * stores its Subscription in a field, and dropView unsubscribes them all and detaches the
 * activity-result listener.
 */
package com.syterix.playmama.screens.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.PlayMamaApplication;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseAuth;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.screens.forgot.ForgotScreen;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen;
import com.syterix.playmama.screens.register.RegisterScreen;
import com.syterix.playmama.screens.register.RegisterView;
import com.syterix.playmama.social.ISocialNetworksActivity;
import com.syterix.playmama.social.SocialNetworks;
import com.syterix.playmama.social.core.ESocialNetworks;
import com.syterix.playmama.social.core.SocialNetworksData;
import com.syterix.playmama.social.listners.OnActivityResultListener;
import com.syterix.playmama.social.listners.OnSocialTokenListener;
import com.syterix.playmama.utils.CipherBufTools;
import com.ngh.arch.core.android.ActionBarOwner;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Layout(com.syterix.playmama.R.layout.bhm_login_view_layout)
public class LoginScreen extends AppScreen {

    @Override
    public String getMortarScopeName() {
        // The scope name is the simple class name, so every LoginScreen instance maps to the same
        // scope name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // A new Module is built on each call, carrying the current getViewState(), so the
        // Presenter created in this scope receives that state.
        return new Module(getViewState());
    }

    @Singleton
    public static final class Presenter extends MainPresenter<LoginView> {

        /**
         * The constructor casts the injected Application, so the app must run with
         * PlayMamaApplication; any other Application class throws ClassCastException.
         */
        private PlayMamaApplication mApplication;
        private DataService mDataService;
        /**
         * Each Subscription field holds only the most recent call of its kind, and dropView
         * cancels whatever these fields hold at that moment.
         */
        private Subscription mFbAuthSubscription;
        private Subscription mAuthSubscription;
        private Subscription mRegTokenSubscription;
        private Subscription mPutTokenInDb;
        private Subscription mAddprofileInDb;
        private Subscription mGetProfileFlomDb;
        private Subscription mInfoSubscritpion;

        @javax.annotation.Nullable
        private SocialNetworks mSocialNetworks;

        @Inject
        protected Presenter(@javax.annotation.Nullable SparseArray<Parcelable> viewState, Application application, Flow flow,
                            ActionBarOwner actionBarOwner, RestClient restClient, DataService dataService) {
            // The superclass keeps flow and restClient, and getFlow and getRestClient read them
            // from there.
            super(viewState, flow, actionBarOwner, restClient);
            mApplication = (PlayMamaApplication) application;
            mDataService = dataService;

            // The current activity can be null when the presenter is built, so the listener is set
            // only if one exists.
            if (getSocialNetworksActivity() != null) {
                getSocialNetworksActivity().setOnActivityResultListener(mOnActivityResultListener);
            }
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // dropView detaches the listener, so it is registered again each time a view is taken.
            if (getSocialNetworksActivity() != null) {
                getSocialNetworksActivity().setOnActivityResultListener(mOnActivityResultListener);
            }
        }

        public void login(@Nonnull String email, @Nonnull String password, EndlessObserver<ResponseAuth> observer) {
            // The response reaches the caller's observer, and the returned Subscription is kept so
            // dropView can cancel it.
            mAuthSubscription = getRestClient().authenticate(email, password, observer);
        }

        public void loginFb(EndlessObserver<ResponseRegToken> observer) {
            // register() calls this once the social network returns user data.
            mRegTokenSubscription = getRestClient().getRegToken(observer);
        }

        public void getSubscribeInfo(@Nonnull String tokenHeader, EndnextObserver<ResponseSubscriptionInfo> observer) {
            // Subscription info comes through DataService, not RestClient, with the token header
            // passed by the caller.
            mInfoSubscritpion = mDataService.subscriptionInfo(tokenHeader, observer);
        }

        public void updateTimeStamp(@Nonnull long timestamp) {
            mDataService.updateTimeStamp(timestamp);
        }

        public void goToRegisterScreen() {
            getFlow().goTo(new RegisterScreen());
        }

        public Activity getActivity() {
            return mApplication.getActivity();
        }

        public ISocialNetworksActivity getSocialNetworksActivity() {
            // The current activity must implement ISocialNetworksActivity, otherwise this cast
            // throws.
            return (ISocialNetworksActivity) mApplication.getActivity();
        }

        public void register() {
            if (getView() != null) {
            }

            // Each call replaces any earlier SocialNetworks instance. Logging out before
            // requestLogin clears any session held for that network, so the login request is made
            // anew.
            mSocialNetworks = new SocialNetworks(ESocialNetworks.FACEBOOK, getActivity());
            mSocialNetworks.logout();

            mSocialNetworks.requestLogin(new OnSocialTokenListener() {
                @Override
                public void handle(final SocialNetworksData socialNetworksData) {
                    // Null data means the social login produced no result, so only the wait layout
                    // is hidden.
                    if (socialNetworksData == null) {
                        Timber.i("Answer nullable");
                        if (getView() != null)
                            getView().hideWaitLayout(true);
                    } else {
                        Timber.i(String.format("Answer id=%s, email=%s", socialNetworksData.uid, socialNetworksData.email));
                        loginFb(new EndlessObserver<ResponseRegToken>() {
                            @Override
                            public void onError(Throwable e) {
                                // The error is cast to RetrofitError: network failures show a
                                // connection message, and all other failures show a server error.
                                if (((RetrofitError) e).isNetworkError()) {
                                    if (getView() != null)
                                        getView().showInternetConnectionError();
                                } else {
                                    if (getView() != null)
                                        getView().showServerError();
                                }
                            }

                            @Override
                            public void onNext(ResponseRegToken responseRegToken) {
                                // Only the transformed buf, not the raw one, is sent with the
                                // token to the view.
                                final String newBuf = CipherBufTools.decryptAndEncryptMessage(responseRegToken.getBuf());
                                if (getView() != null) {
                                    // The view's requestLoginFb returns a Subscription, which is
                                    // kept so dropView cancels it. Nothing is requested if no view
                                    // is attached.
                                    mFbAuthSubscription = getView().requestLoginFb(socialNetworksData, responseRegToken.getToken(), newBuf);
                                }
                            }
                        });
                    }
                }
            });
        }

        public void goToForgottenPasswordScreen() {
            getFlow().goTo(new ForgotScreen());
        }

        @Nonnull
        private OnActivityResultListener mOnActivityResultListener = new OnActivityResultListener() {
            @Override
            public void handle(int requestCode, int resultCode, Intent data) {
                // Results from the activity are forwarded only after register() has created a
                // SocialNetworks instance. Before that, they are ignored.
                if (mSocialNetworks != null)
                    mSocialNetworks.onActivityResult(requestCode, resultCode, data);
            }
        };

        @Override
        public void dropView(LoginView view) {
            // The listener is cleared first, so activity results arriving while no view is
            // attached do not reach this presenter.
            getSocialNetworksActivity().setOnActivityResultListener(null);
            if (mFbAuthSubscription != null)
                mFbAuthSubscription.unsubscribe();
            if (mSocialNetworks != null)
                mSocialNetworks.unsubscrube();
            if (mAuthSubscription != null)
                mAuthSubscription.unsubscribe();
            if (mRegTokenSubscription != null)
                mRegTokenSubscription.unsubscribe();
            if (mPutTokenInDb != null)
                mPutTokenInDb.unsubscribe();
            if (mAddprofileInDb != null)
                mAddprofileInDb.unsubscribe();
            if (mGetProfileFlomDb != null)
                mGetProfileFlomDb.unsubscribe();
            if (mInfoSubscritpion != null)
                mInfoSubscritpion.unsubscribe();

            // The superclass dropView runs last, after every pending request has been cancelled.
            super.dropView(view);
        }

        public void putTokenInDb(final String token, final boolean isServerToken) {
            // subscribe() is called with no observer, so the update's result is ignored. The work
            // runs on the io scheduler.
            mPutTokenInDb = mDataService.updateToken(token, isServerToken).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe();
        }

        public void getProfile(EndnextObserver<Profile> observer) {
            // The profile is read on the io scheduler and delivered to the observer on the main
            // thread.
            mGetProfileFlomDb = mDataService.getProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        public void addProfile(Profile profile, rx.Observer<Object> observer) {
            mAddprofileInDb = mDataService.saveProfile(profile).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        public void goToSelectBodyAreaScreen() {
            // replaceTo replaces the history, unlike the goTo calls above, so going back does not
            // return to this screen.
            getFlow().replaceTo(new SelectChildScreen());
        }
    }

    /**
     * addsTo MainModule lets Flow, RestClient, DataService and the other dependencies come from
     * the parent graph. complete = false permits that reliance, and library = true allows bindings
     * that go unused.
     */
    @dagger.Module(
            addsTo = MainModule.class,
            injects = {
                    LoginView.class,
                    RegisterView.class
            },
            library = true, complete = false)
    public static class Module {
        private SparseArray<Parcelable> mViewState;

        public Module(@Nullable SparseArray<Parcelable> viewState) {
            mViewState = viewState;
        }

        @Provides
        @Nullable
        SparseArray<Parcelable> provideViewState() {
            // The same instance is returned on every call, and it is null when the screen had no
            // saved state.
            return mViewState;
        }
    }
}
