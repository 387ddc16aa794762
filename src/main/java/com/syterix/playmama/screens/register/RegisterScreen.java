/*
 * Defines the registration screen: its layout, its Mortar scope, a Dagger module holding the saved
 * view state, and a scoped presenter that RegisterView drives. The presenter fetches a reg token
 * before the actual register call, reads and stores the profile through DataService, asks for
 * subscription info and moves on to SelectChildScreen. Each call keeps its Subscription in a
 * field, so dropView can cancel any call still running when the view goes away.
 */
package com.syterix.playmama.screens.register;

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
import com.syterix.playmama.utils.CipherBufTools;
import com.ngh.arch.core.android.ActionBarOwner;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * New account: first name, email and password go to the server, which answers as a login does.
 */
@Layout(R.layout.bhm_register_view_layout)
public class RegisterScreen extends AppScreen {

    @Override
    public String getMortarScopeName() {
        // The simple class name is the scope name, so two RegisterScreen instances get the same
        // name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // The module carries the screen's view state, which may be null; hence @Nullable on the
        // provider and on the presenter's parameter.
        return new Module(getViewState());
    }

    @Singleton
    public static final class Presenter extends MainPresenter<RegisterView> {

        private DataService mDataService;
        private Subscription mRegTokenSubscription;
        private Subscription mRegisterSubscription;
        private Subscription mGetProfileFlomDb;
        private Subscription mAddprofileInDb;
        private Subscription mInfoSubscritpion;

        @Inject
        protected Presenter(@Nullable SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService) {
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = dataService;
        }

        /**
         * A reg token and the re-encrypted buf go with the new account's data.
         */
        public void register(final String firstName, final String email, final String password,
                             final EndlessObserver<ResponseAuth> observer) {
            // The register call is nested in onNext because it needs the token and buf from this
            // answer, so the two requests never run in parallel.
            mRegTokenSubscription = getRestClient().getRegToken(new EndlessObserver<ResponseRegToken>() {
                @Override
                public void onNext(ResponseRegToken regToken) {
                    // The server's buf goes through CipherBufTools, and the result, not the
                    // original, is sent with the register request.
                    String newBuf = CipherBufTools.decryptAndEncryptMessage(regToken.getBuf());
                    mRegisterSubscription = getRestClient().register(firstName, email, password, regToken.getToken(), newBuf, observer);
                }

                @Override
                public void onError(Throwable e) {
                    // Token failures go to the caller's observer too, so the view has one error
                    // path for both requests.
                    observer.onError(e);
                }
            });
        }

        public void getProfile(EndnextObserver<Profile> observer) {
            // Read on the io scheduler and delivered on the main thread, so the observer may touch
            // views.
            mGetProfileFlomDb = mDataService.getProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        public void addProfile(Profile profile, Observer<Object> observer) {
            mAddprofileInDb = mDataService.saveProfile(profile).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        public void getSubscribeInfo(String tokenHeader, EndnextObserver<ResponseSubscriptionInfo> observer) {
            // DataService returns the Subscription itself; it is kept so dropView can cancel it.
            mInfoSubscritpion = mDataService.subscriptionInfo(tokenHeader, observer);
        }

        public void updateTimeStamp(long timestamp) {
            mDataService.updateTimeStamp(timestamp);
        }

        public void goToSelectBodyAreaScreen() {
            getFlow().replaceTo(new SelectChildScreen());
        }

        @Override
        public void dropView(RegisterView view) {
            // Any of these may still be null if its call never started. Unsubscribing a call that
            // has already finished does no harm in RxJava.
            if (mRegTokenSubscription != null) mRegTokenSubscription.unsubscribe();
            if (mRegisterSubscription != null) mRegisterSubscription.unsubscribe();
            if (mGetProfileFlomDb != null) mGetProfileFlomDb.unsubscribe();
            if (mAddprofileInDb != null) mAddprofileInDb.unsubscribe();
            if (mInfoSubscritpion != null) mInfoSubscritpion.unsubscribe();
            super.dropView(view);
        }
    }

    @dagger.Module(addsTo = MainModule.class, injects = RegisterView.class, complete = false, library = true)
    public static class Module {
        private SparseArray<Parcelable> mViewState;

        public Module(@Nullable SparseArray<Parcelable> viewState) {
            mViewState = viewState;
        }

        @Provides
        @Nullable
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }
    }
}
