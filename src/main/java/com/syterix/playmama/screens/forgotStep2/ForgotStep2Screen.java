/*
 * Defines a Flow/Mortar screen that carries an email address, along with the Dagger module and
 * presenter that serve its ForgotStep2View. The screen builds a Module from its saved view state
 * and that email. The module publishes both as singleton bindings, the email under the name
 * login_email, which the Presenter receives through its constructor. The Presenter forwards login,
 * token, subscription-info and profile requests to RestClient and DataService and keeps each
 * returned Subscription. It cancels those subscriptions in dropView before handing the view back
 * to MainPresenter.
 */
package com.syterix.playmama.screens.forgotStep2;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.R;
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
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen;
import com.ngh.arch.core.android.ActionBarOwner;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Layout(R.layout.bhm_forgot_step_2_view_layout)
public class ForgotStep2Screen extends AppScreen {

    private String mEmail;

    public ForgotStep2Screen(String email) {
        mEmail = email;
    }

    @Override
    public String getMortarScopeName() {
        // The scope name is only the simple class name, so every ForgotStep2Screen instance maps
        // to the name ForgotStep2Screen whatever email it holds.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // A new Module is built on each call, capturing the current view state, which may be null,
        // and the email given to the constructor.
        return new Module(getViewState(), mEmail);
    }

    @dagger.Module(
            complete = false, library = true, injects = ForgotStep2View.class,
            addsTo = MainModule.class
    )

    public static class Module {

        private SparseArray<Parcelable> mViewState;
        private String mEmail;

        /**
         * viewState is nullable and is handed out unchanged by provideViewState. email is declared
         * non-null and becomes the login_email binding.
         */
        public Module(@Nullable SparseArray<Parcelable> viewState, @Nonnull String mEmail) {
            mViewState = viewState;
            this.mEmail = mEmail;
        }

        @Provides
        @Singleton
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }

        @Provides
        @Singleton
        @Named("login_email")
        String provideEmail() {
            return mEmail;
        }
    }

    @Singleton
    public static final class Presenter extends MainPresenter<ForgotStep2View> {

        private Subscription mAuthSubscription;
        private Subscription mRegTokenSubscription;
        private Subscription mPutTokenInDb;
        private Subscription mAddprofileInDb;
        private Subscription mGetProfileFlomDb;
        private Subscription mInfoSubscritpion;
        private DataService mDataService;
        private String mEmail;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow,
                            ActionBarOwner actionBarOwner, RestClient restClient,
                            DataService dataService,
                            @Named("login_email") String email) {
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = dataService;
            mEmail = email;
        }

        public void login(@Nonnull String email, @Nonnull String password, EndlessObserver<ResponseAuth> endlessObserver) {
            // The Subscription is stored so dropView can cancel the request. A second call
            // overwrites the field, so only the newest request is tracked.
            mAuthSubscription = getRestClient().authenticate(email, password, endlessObserver);
        }

        public void getSubscribeInfo(@Nonnull String auth, EndnextObserver<ResponseSubscriptionInfo>
                endLessObserver) {
            mInfoSubscritpion = mDataService.subscriptionInfo(auth, endLessObserver);
        }


        public void updateTimeStamp(@Nonnull long timeStamp) {
            mDataService.updateTimeStamp(timeStamp);
        }

        public void resetPinPass(EndlessObserver<ResponseRegToken> endlessObserver) {
            mRegTokenSubscription =
                    getRestClient().getRegToken(endlessObserver);
        }

        @Override
        public void dropView(ForgotStep2View view) {
            // Each field stays null until its request method has run, hence the null checks. All
            // six are unsubscribed before super.dropView so no further callbacks are delivered
            // after the view is dropped.
            if (mAuthSubscription != null) mAuthSubscription.unsubscribe();
            if (mRegTokenSubscription != null) mRegTokenSubscription.unsubscribe();
            if (mPutTokenInDb != null) mPutTokenInDb.unsubscribe();
            if (mAddprofileInDb != null) mAddprofileInDb.unsubscribe();
            if (mGetProfileFlomDb != null) mGetProfileFlomDb.unsubscribe();
            if (mInfoSubscritpion != null) mInfoSubscritpion.unsubscribe();

            super.dropView(view);
        }

        public void putTokenInDb(String token, boolean isServer) {
            // subscribeOn runs the DataService work on the IO scheduler and observeOn moves
            // delivery to the Android main thread. subscribe() is given no observer here, so the
            // emitted values are not used.
            mPutTokenInDb = mDataService.updateToken(token, isServer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }

        public void getProfile(EndlessObserver<Profile> profileEndlessObserver) {
            // Same threading as putTokenInDb, but the results reach profileEndlessObserver on the
            // main thread, where it can update the view.
            mGetProfileFlomDb = mDataService.getProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profileEndlessObserver);
        }

        public void addProfile(Profile profile, rx.Observer<Object> observer) {
            mAddprofileInDb = mDataService.saveProfile(profile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        /**
         * Returns the value injected under login_email, which is the email passed to the
         * ForgotStep2Screen constructor.
         */
        public String getEmail() {
            return mEmail;
        }

        public void goToSelectBodyAreaScreen() {
            getFlow().replaceTo(new SelectChildScreen());
        }
    }

}
