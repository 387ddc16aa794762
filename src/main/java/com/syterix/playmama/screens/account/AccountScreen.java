/*
 * Account-edit screen. The screen object holds the send-emails flag, and getDaggerModule builds a
 * Module from that flag and the saved view state. The Module supplies both values to the singleton
 * Presenter. The Presenter loads the profile on the io scheduler and delivers it on the main
 * thread, and it fetches a registration token through RestClient. It keeps both subscriptions so
 * that dropView can cancel them when AccountView goes away.
 */
package com.syterix.playmama.screens.account;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.ngh.arch.core.android.ActionBarOwner;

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
 * Edit account from Settings: first name and email. The email-updates flag shown in Settings is
 * sent along unchanged.
 */
@Layout(R.layout.bhm_account_view_layout)
public class AccountScreen extends AppScreen {

    /**
     * Set once at construction, so the Module always receives the value passed in when the screen
     * was created.
     */
    private boolean mSendEmails;

    public AccountScreen(boolean sendEmails) {
        mSendEmails = sendEmails;
    }

    @Override
    public String getMortarScopeName() {
        // Using the class name as the scope name means every AccountScreen instance shares one
        // Mortar scope.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // getViewState() may be null the first time the screen is shown, which the @Nullable
        // provider allows.
        return new Module(getViewState(), mSendEmails);
    }

    @Singleton
    public static final class Presenter extends MainPresenter<AccountView> {

        private DataService mDataService;
        private boolean mSendEmails;
        /**
         * Holds only the latest call's subscription, so that dropView can cancel it.
         */
        private Subscription mRegTokenSubscription;
        private Subscription mGetProfileFlomDb;

        @Inject
        protected Presenter(@Nullable SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService, Boolean sendEmails) {
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = dataService;
            mSendEmails = sendEmails;
        }

        public DataService getDataService() {
            return mDataService;
        }

        public boolean isSendEmails() {
            return mSendEmails;
        }

        public void getRegToken(EndlessObserver<ResponseRegToken> observer) {
            // RestClient subscribes the observer itself and returns the Subscription.
            mRegTokenSubscription = getRestClient().getRegToken(observer);
        }

        public void getProfile(EndlessObserver<Profile> observer) {
            // The database read runs on the io scheduler, and the observer is called on the main
            // thread, so it may touch views.
            mGetProfileFlomDb = mDataService.getProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        public void goBack() {
            getFlow().goBack();
        }

        @Override
        public void dropView(AccountView view) {
            // Unsubscribing before super.dropView stops callbacks from reaching a view that is
            // being removed.
            if (mRegTokenSubscription != null) mRegTokenSubscription.unsubscribe();
            if (mGetProfileFlomDb != null) mGetProfileFlomDb.unsubscribe();
            super.dropView(view);
        }
    }

    /**
     * complete = false lets the module rely on MainModule for the Presenter's other dependencies,
     * such as Flow and RestClient.
     */
    @dagger.Module(addsTo = MainModule.class, injects = AccountView.class, complete = false, library = true)
    public static class Module {
        private SparseArray<Parcelable> mViewState;
        private boolean mSendEmails;

        public Module(@Nullable SparseArray<Parcelable> viewState, boolean sendEmails) {
            mViewState = viewState;
            mSendEmails = sendEmails;
        }

        @Provides
        @Nullable
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }

        @Provides
        Boolean provideSendEmails() {
            return mSendEmails;
        }
    }
}
