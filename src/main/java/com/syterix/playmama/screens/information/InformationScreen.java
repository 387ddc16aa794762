/*
 * Defines the information screen for a Flow and Mortar navigation stack: the screen names its
 * scope after its class and supplies a Dagger module that carries its saved view state. The
 * Presenter, one per scope, owns a popup presenter and loads the user profile through DataService
 * on an io thread. goToSubscribeScreen opens the subscription flow through the main presenter, or
 * a register popup when there is no profile. getSubscriptionInfo chains a profile lookup into a
 * subscription request whose result reaches the view's observer, and dropView cancels that lookup
 * before the base class detaches the view.
 */
package com.syterix.playmama.screens.information;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.MainScreen;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.PopupPresenterBase;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.screens.login.LoginScreen;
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

@Layout(R.layout.bhm_information_layout)
public class InformationScreen extends AppScreen {

    /**
     * complete = false with addsTo MainModule lets Flow, RestClient and the other dependencies
     * come from the parent graph; injects names InformationView so that Mortar.inject can fill it.
     */
    @dagger.Module(complete = false, library = true, addsTo = MainModule.class, injects = InformationView.class )
    public static class Module {
        private SparseArray<Parcelable> mViewState;
        /**
         * viewState may be null when the screen has no saved state, and that same reference is
         * returned to every requester.
         */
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
    public static final class Presenter extends MainPresenter<InformationView> {

        private final DataService mDataService;
        /**
         * Its result handler opens LoginScreen only on an explicit true; false or null does
         * nothing.
         */
        private PopupPresenterBase mRegisterPopupPresenter;
        /**
         * Holds the most recent lookup started by getSubscriptionInfo so that dropView can cancel
         * it; each new call overwrites the reference.
         */
        private Subscription mSUbscribtionInfoSubscription;
        private MainScreen.MainPresenter mMainPresenter;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState,
                            Flow flow,
                            ActionBarOwner actionBarOwner,
                            RestClient restClient,
                            DataService data,
                            MainScreen.MainPresenter mainPresenter) {
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = data;
            mMainPresenter = mainPresenter;
            mRegisterPopupPresenter = new PopupPresenterBase() {
                @Override
                protected void onPopupResult(Boolean confirmed) {
                    if (confirmed != null && confirmed) {
                        onRegisterPopupSuccess();
                    }
                }
            };
        }

        private void onRegisterPopupSuccess() {
            getFlow().goTo(new LoginScreen());
        }

        public void goToSubscribeScreen() {
            // The view is captured before the async call so that the callback refreshes the view
            // that asked; nothing is fetched when no view is attached.
            final InformationView view = getView();
            if (view != null) {
                // The profile is read on the io scheduler and delivered on the main thread,
                // because onNext shows a popup or opens the subscriptions.
                mDataService.getProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EndnextObserver<Profile>() {
                            @Override
                            public void onNext(Profile profile) {
                                if (profile == null) {
                                    // A null profile means there is no logged-in user; confirming
                                    // this popup leads to LoginScreen through
                                    // onRegisterPopupSuccess.
                                    getRegisterPopupPresenter().show(new PopupData("Authorization error", null));
                                } else {
                                    mMainPresenter.showSubscriptions(new MainScreen.OnUpdateSubscribe() {
                                        @Override
                                        public void updateSubscribe() {
                                            // Once the subscription changes, the captured view
                                            // requests the info again so that its days-left label
                                            // is refreshed.
                                            view.getSubscriptionInfo();

                                        }
                                    });
                                }
                            }
                        });

            }
        }

        public void getSubscriptionInfo(final EndnextObserver<ResponseSubscriptionInfo> observer) {
            // There is no observeOn here, so onNext runs on the io scheduler; the profile's token
            // and the caller's observer go to subscriptionInfo, and a null profile means the
            // observer is never called.
            mSUbscribtionInfoSubscription = mDataService.getProfile()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new EndnextObserver<Profile>() {

                        @Override
                        public void onNext(Profile profile) {
                            if (profile != null)
                                mDataService.subscriptionInfo(profile.getToken(), observer);
                        }
                    });
        }

        @Override
        public void dropView(InformationView view) {
            // The field is still null if getSubscriptionInfo has never been called.
            if (mSUbscribtionInfoSubscription != null)
                mSUbscribtionInfoSubscription.unsubscribe();
            super.dropView(view);
        }

        public PopupPresenterBase getRegisterPopupPresenter() {
            return mRegisterPopupPresenter;
        }
    }

    @Override
    public String getMortarScopeName() {
        // The scope name comes from the class's simple name, so every InformationScreen instance
        // maps to the same scope name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // The module is built from this screen's saved view state, which is how that state reaches
        // the Presenter's constructor.
        return new Module(getViewState());
    }

}
