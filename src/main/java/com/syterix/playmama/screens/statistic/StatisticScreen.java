/*
 * Defines the statistics screen for the navigation flow: it names its scope after the class and
 * hands Dagger a Module that provides the saved view state. The singleton Presenter holds the data
 * service, image loader and preferences that StatisticView reads through getters. It creates the
 * skills adapter when a view loads and starts profile, subscription info and statistics requests.
 * It keeps the Subscription of each request and cancels them when the view is dropped. A register
 * popup presenter sends the user to login on a positive result.
 */
package com.syterix.playmama.screens.statistic;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.PlayMamaApplication;
import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.core.popup.PopupPresenterBase;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseStatistics;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.data.sp.PeriodStaticticsQualifier;
import com.syterix.playmama.data.sp.StatisticScreenFirstQualifier;
import com.syterix.playmama.screens.login.LoginScreen;
import com.syterix.playmama.screens.yourChild.ChildAddScreen;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.IntPreference;
import com.squareup.picasso.Picasso;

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
 * Statistics of the user's children; the root of its layout is StatisticView.
 */
@Layout(R.layout.bhm_statistic_view_layout)
public class StatisticScreen extends AppScreen {

    @Override
    public String getMortarScopeName() {
        // The simple class name is the scope name, so every instance of this screen uses the same
        // scope name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // A new Module is made on each call and carries whatever getViewState returns, which may
        // be null when nothing was saved.
        return new Module(getViewState());
    }

    @dagger.Module(complete = false, library = true, addsTo = MainModule.class, injects = StatisticView.class)
    public static class Module {
        /**
         * Held only so provideViewState can return it; a null state is passed through unchanged.
         */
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

    /**
     * Singleton within the screen's graph, so its fields persist while views are taken and
     * dropped; onLoad still makes a new adapter for each view.
     */
    @Singleton
    public static final class Presenter extends MainPresenter<StatisticView> {

        private final DataService mDataService;
        private final Picasso mPicasso;
        private final PlayMamaApplication mApplication;
        private final IntPreference mPeriodStatisticsPref;
        private final BooleanPreference mFirstOnStat;
        /**
         * Built once in the constructor; StatisticView gets it through getPopupRegisterPresenter.
         */
        private PopupPresenterBase mPopupRegisterPresenter;
        private SkillsAdapter mSkillsAdapter;
        /**
         * The handle of each request is kept so dropView can cancel it; a null field means that
         * request was never started.
         */
        private Subscription mProfileSubscription;
        private Subscription mSubscriptionInfoSubscription;
        private Subscription mStatisticSubscription;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService, Picasso picasso, Application application,
                            @PeriodStaticticsQualifier IntPreference periodPref,
                            @StatisticScreenFirstQualifier BooleanPreference firstOnStat) {
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = dataService;
            mPicasso = picasso;
            // The cast requires the injected Application to be a PlayMamaApplication; any other
            // type throws ClassCastException here.
            mApplication = (PlayMamaApplication) application;
            mPeriodStatisticsPref = periodPref;
            mFirstOnStat = firstOnStat;
            // "Register now" reports true and leads to login; "later" leaves the user here.
            mPopupRegisterPresenter = new PopupPresenterBase() {
                @Override
                protected void onPopupResult(Boolean result) {
                    // The result is a Boolean, so null is checked first; only true navigates,
                    // while false and null do nothing.
                    if (result != null && result) {
                        getFlow().goTo(new LoginScreen());
                    }
                }
            };
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // One adapter per view; it exists before any statistics can arrive.
            mSkillsAdapter = new SkillsAdapter(getView().getContext());
            // bindAdapter needs the view, so this runs in onLoad, once getView returns it, and not
            // in the constructor.
            getView().bindAdapter(mSkillsAdapter);
        }

        public void goToChildScreen(Child child) {
            getFlow().goTo(new ChildAddScreen(child));
        }

        public void getProfileInfo(EndlessObserver<Profile> observer) {
            // The profile is fetched on the io scheduler and delivered on the main thread, so the
            // observer may update views.
            mProfileSubscription = mDataService.getProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        public void getSubscriptionInfo(String token, EndnextObserver<ResponseSubscriptionInfo> observer) {
            // Threading is left to DataService.subscriptionInfo; only the returned handle is kept.
            mSubscriptionInfoSubscription = mDataService.subscriptionInfo(token, observer);
        }

        public void getStatisticFromPeriod(String token, long babyId, String period, EndlessObserver<ResponseStatistics> observer) {
            // A new period request cancels the one in flight, so a response for an earlier period
            // no longer reaches its observer.
            if (mStatisticSubscription != null) {
                mStatisticSubscription.unsubscribe();
            }
            mStatisticSubscription = mDataService.getStatisticFromPeriod(token, babyId, period, observer);
        }

        @Override
        public void dropView(StatisticView view) {
            // All three requests are cancelled before the view is released, so their observers get
            // no further results once the view is gone.
            if (mProfileSubscription != null) {
                mProfileSubscription.unsubscribe();
            }
            if (mSubscriptionInfoSubscription != null) {
                mSubscriptionInfoSubscription.unsubscribe();
            }
            if (mStatisticSubscription != null) {
                mStatisticSubscription.unsubscribe();
            }
            super.dropView(view);
        }

        public PopupPresenterBase getPopupRegisterPresenter() {
            return mPopupRegisterPresenter;
        }

        public DataService getDataService() {
            return mDataService;
        }

        public Picasso getPicasso() {
            return mPicasso;
        }

        public IntPreference getPeriodStatisticsPref() {
            return mPeriodStatisticsPref;
        }

        public BooleanPreference getFirstOnStat() {
            return mFirstOnStat;
        }

        public SkillsAdapter getSkillsAdapter() {
            return mSkillsAdapter;
        }

        /**
         * The live activity, so the share chooser starts without a new task flag.
         */
        public Context getContext() {
            return mApplication.getActivity();
        }
    }
}
