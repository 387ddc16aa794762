/*
 * Defines the root Mortar screen. Its blueprint names the scope after the class and supplies a
 * Dagger module that exposes the presenter's Flow. MainPresenter loads subscription prices at
 * construction and queries and consumes billing purchases through the current activity. It runs a
 * purchase chain: billing purchase, purchase-counter increment, registration token, profile token
 * lookup, server payment call, then a subscription-info refresh and popup close. Each step's Rx
 * Subscription is kept in a field and released in dropView. The presenter also shows a
 * child-change popup built from a bus event, and picks the first screen from the license-agreement
 * preference.
 */
package com.syterix.playmama.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.syterix.playmama.PlayMamaApplication;
import com.syterix.playmama.billing.IBillingActivity;
import com.syterix.playmama.billing.IabHelper;
import com.syterix.playmama.billing.IabResult;
import com.syterix.playmama.billing.Inventory;
import com.syterix.playmama.billing.Purchase;
import com.syterix.playmama.billing.SkuDetails;
import com.syterix.playmama.core.bus.ShowPopupForChangeEvent;
import com.syterix.playmama.core.navigation.FlowController;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.PopupPresenterBase;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseDetails;
import com.syterix.playmama.data.api.response.ResponsePrice;
import com.syterix.playmama.data.api.response.ResponseRegToken;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.data.sp.AgreeLicenseQualifier;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen;
import com.syterix.playmama.screens.license.LicenseScreen;
import com.syterix.playmama.screens.popups.SubscriptionsPopupData;
import com.syterix.playmama.screens.popups.SubscriptionsPopupPresenter;
import com.syterix.playmama.screens.yourChild.ChildAddScreen;
import com.syterix.playmama.utils.CipherBufTools;
import com.syterix.playmama.utils.Strings;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.squareup.otto.Bus;

import dagger.Provides;

import flow.Flow;
import flow.Parcer;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.Blueprint;

import retrofit.RetrofitError;

import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainScreen implements Blueprint {

    @Override
    public String getMortarScopeName() {
        // The scope name is the simple class name, so every MainScreen instance maps to the same
        // Mortar scope.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // A new stateless Module is returned on each call.
        return new Module();
    }

    /**
     * complete false lets this module rely on bindings that are not declared here, such as
     * MainPresenter's constructor arguments, which come from MainModule through addsTo. library
     * true suppresses errors about unused bindings.
     */
    @dagger.Module(injects = MainView.class, complete = false, library = true, addsTo = MainModule.class)
    public static class Module {
        @Provides
        Flow provideFlow(@Nonnull MainPresenter presenter) {
            return presenter.getFlow();
        }
    }

    /**
     * Callback that buySubscription fires at most once, after the server accepts a payment.
     */
    public interface OnUpdateSubscribe {
        public void updateSubscribe();
    }

    /**
     * Singleton scope keeps one presenter across view attach/detach cycles, so the cached prices
     * and Subscription fields outlive any single MainView.
     */
    @Singleton
    public static final class MainPresenter extends Presenter<MainView> {


        private final DataService mDataService;
        private final BooleanPreference mAgreeLicensePref;
        /**
         * Null until the first successful price load. showSubscriptions reloads when this is null
         * or empty.
         */
        private List<ResponsePrice> mPrices;
        private RestClient mRestClient;
        /**
         * These Subscription fields each hold only the most recent request of their kind, so
         * dropView can cancel it. Starting a new request overwrites the previous reference.
         */
        private Subscription mInfoSubscritpion;
        private Subscription mSupportGetteringReport;
        private Subscription incDecSubscriptions;
        private Subscription mPricesSubscription;
        private Subscription mPaymentSubscription;
        private Subscription mRegTokenSubscription;

        private PopupPresenterBase mChildChangePopupPresenter;
        private SubscriptionsPopupPresenter mSubscriptionsPopupPresenter;
        private final Application mApplication;
        private final Bus mBus;
        private Context mContext;
        /**
         * Set by showSubscriptions. It is cleared on every failure path of the purchase chain and
         * after it fires, so one purchase notifies a listener at most once.
         */
        private OnUpdateSubscribe mOnUpdateSubscribtionListener;
        /**
         * Captured by showForChangePopup and read when that popup is confirmed.
         */
        private Child mChildForChange;


        @Inject
        public MainPresenter(
                Parcer<Object> parcer,
                @Nonnull FlowController flowController,
                Application application,
                @AgreeLicenseQualifier BooleanPreference agreeLicensePref,
                DataService dataService,
                RestClient restClient, Bus bus) {
            super(parcer, flowController);
            mBus = bus;
            mApplication = application;
            // The context is the Application, not an Activity; billing calls go through
            // getActivity instead.
            mContext = application;
            mDataService = dataService;
            mAgreeLicensePref = agreeLicensePref;
            this.mRestClient = restClient;

            mChildChangePopupPresenter = new PopupPresenterBase() {
                @Override
                protected void onPopupResult(Boolean result) {
                    // Navigation happens only on a positive result and only when a child was
                    // captured. Otherwise the popup just closes.
                    if (result) {
                        if (mChildForChange != null) {
                            getFlow().goTo(new ChildAddScreen(mChildForChange));
                        }
                    }
                }
            };

            mSubscriptionsPopupPresenter = new SubscriptionsPopupPresenter() {
                @Override
                protected void onPopupResult(ResponsePrice result) {
                    // A null result means no price was chosen. A chosen price starts a purchase,
                    // with its period used as the day count.
                    if (result != null) {
                        paymentSubscribe(result.getProduct_id(), result.getPeriod());
                    }
                }
            };

            // Prices load eagerly with openPopup false, so construction never shows the popup;
            // only the purchased-items check runs afterward.
            loadPrices(false);
        }

        /**
         * On success this caches the list, optionally reopens the popup, then schedules the
         * purchased-items check. On error it only logs, and mPrices keeps its previous value.
         */
        private void loadPrices(final boolean openPopup) {
            mPricesSubscription = mDataService.prices(new EndlessObserver<List<ResponsePrice>>() {
                @Override
                public void onError(Throwable e) {
                    Timber.d("Error load prices");
                }

                @Override
                public void onNext(List<ResponsePrice> prices) {
                    final ArrayList<String> list = new ArrayList<>();

                    for (ResponsePrice price : prices) {
                        Timber.d(String.valueOf(price.getId()));
                        Timber.d(price.getProduct_id());
                        Timber.d(String.valueOf(price.getPeriod()));
                        Timber.d(String.valueOf(price.getPrice_band()));
                        Timber.d(price.getDescription());
                        Timber.d("======================");
                        list.add(price.getProduct_id());
                    }
                    // mPrices must be assigned before showSubscriptions runs; otherwise that call
                    // would see no prices and start another load instead of showing the popup.
                    MainPresenter.this.mPrices = prices;

                    final IBillingActivity activity = (IBillingActivity) getActivity();

                    if (openPopup) {
                        // The current listener is passed back in so the load does not clear it.
                        showSubscriptions(mOnUpdateSubscribtionListener);
                    }

                    getPurshased(mPrices);
                }
            });
        }

        /**
         * After a 1000 ms delay, this asks the current activity for SKU details of every product
         * id in priceArray. Any purchase of those ids found in the returned inventory is passed to
         * the activity's queryConsume. Results are only logged.
         */
        public void getPurshased(@Nonnull final List<ResponsePrice> priceArray) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, or the constructor throws.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<String> list = new ArrayList<>();

                    for (ResponsePrice price: priceArray){
                        // Ids are trimmed both here and at each inventory lookup, so surrounding
                        // whitespace in server data does not prevent a match.
                        list.add(price.getProduct_id().trim());
                    }

                    final IBillingActivity activity = (IBillingActivity) getActivity();
                    boolean isAsync = false;
                    // The return value only tells whether the query started; when it is false, the
                    // failure is logged and no listener runs.
                    isAsync = activity.querySkuDetails(list, new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            Timber.i(result.getMessage());
                            ArrayList<SkuDetails> skus = new ArrayList<SkuDetails>();
                            // A null inventory means no SKU details are collected and nothing is
                            // consumed.
                            if (inv != null) {
                                for (String id : list) {
                                    SkuDetails testDetails = inv.getSkuDetails(id.trim());
                                    if (testDetails != null) {
                                        skus.add(testDetails);
                                    }
                                    Purchase p = inv.getPurchase(id.trim());
                                    if (p != null) {
                                        activity.queryConsume(p, new IabHelper.OnConsumeFinishedListener() {
                                            @Override
                                            public void onConsumeFinished(Purchase purchase, IabResult result) {
                                                Timber.i(result.getMessage());
                                            }
                                        });
                                    }
                                }
                            }

                            if (skus.size() > 0) {
                            }
                        }
                    });

                    if (!isAsync) {
                        Timber.i("Billing Setup billing not successfuly");
                    }
                }
            }, 1000);
        }

        /**
         * Starts a billing purchase with request code 101. On an OK response, it re-queries the
         * inventory, consumes the purchase of productId, increments the purchase counter, and
         * continues with buySubscription. If the purchase cannot be started, the pending listener
         * is dropped so a later purchase cannot fire it.
         */
        public void paymentSubscribe(final String productId, final int daysCount) {
            final IBillingActivity activity = (IBillingActivity) getActivity();
            boolean success = activity.queryPurchase(productId, 101, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, final Purchase info) {
                    Timber.i(result.getMessage());
                    if(result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_OK){

                        activity.queryInventory(new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                                Timber.i(result.getMessage());
                                // The inventory may be null, so the purchase lookup is guarded.
                                Purchase p = inv != null ? inv.getPurchase(productId) : null;
                                if (p != null) {
                                    activity.queryConsume(p, new IabHelper.OnConsumeFinishedListener() {
                                        @Override
                                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                                        }
                                    });
                                }
                            }
                        });

                        // The matching decPurchases runs only after paymentSubscription succeeds,
                        // so a failed server call leaves this increment in place.
                        incDecSubscriptions = mDataService.incPurchases(daysCount);
                        buySubscription(daysCount);
                    }
                }
            });
            if(!success){
                mOnUpdateSubscribtionListener =  null;
            }
        }

        /**
         * Fetches a registration token, loads the profile, and sends the payment request with the
         * chosen auth token. On success it decrements the counter, refreshes the subscription end
         * time, closes the popup and notifies the listener. Every onError in the chain clears the
         * listener.
         */
        private void buySubscription(final int daysCount) {
            paymentSubs(new EndlessObserver<ResponseRegToken>() {
                @Override
                public void onError(Throwable e) {
                    mOnUpdateSubscribtionListener =  null;
                }

                @Override
                public void onNext(final ResponseRegToken regTokenResponse) {
                    // The buf field from the token response is passed through CipherBufTools, and
                    // the result is sent with the payment request alongside the token.
                    final String newBuf = CipherBufTools.decryptAndEncryptMessage(regTokenResponse.getBuf());

                    // observeOn(Schedulers.io()) delivers the profile on an IO thread, so the
                    // token choice and the payment call setup run off the caller's thread.
                    mDataService.getProfile()
                            .observeOn(Schedulers.io())
                            .subscribe(new EndlessObserver<Profile>() {
                                @Override
                                public void onError(Throwable e) {
                                    mOnUpdateSubscribtionListener =  null;
                                }
                                @Override
                                public void onNext(Profile profile) {
                                    // serverToken wins when non-blank, otherwise socialToken. For
                                    // example, serverToken "" with socialToken "abc" gives the
                                    // header "Token abc"; if both are blank, the header is "Token
                                    // " with an empty value.
                                    String token = "";
                                    if(!Strings.isBlank(profile.socialToken) || !Strings.isBlank(profile.serverToken)){
                                        if(!Strings.isBlank(profile.serverToken)){
                                            token = profile.serverToken;
                                        }else if(!Strings.isBlank(profile.socialToken)){
                                            token = profile.socialToken;
                                        }
                                    }
                                    // token is reassigned above, so the anonymous observer needs
                                    // this final copy to reuse the same value for the info
                                    // request.
                                    final String finalToken = token;
                                    mPaymentSubscription = mDataService.paymentSubscription(String.format("Token %s", token), daysCount, regTokenResponse.getToken(), newBuf, new EndlessObserver<String>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            if (e instanceof RetrofitError) {
                                                ResponseDetails error = (ResponseDetails) ((RetrofitError) e).getBodyAs(ResponseDetails.class);
                                                if (error != null && error.getDays() != null) {

                                                } else if (error != null && error.getDetail() != null) {

                                                } else if (((RetrofitError) e).isNetworkError()) {

                                                }
                                            }
                                            // Whatever the error type, the pending listener is
                                            // dropped, so a failed payment never triggers
                                            // updateSubscribe.
                                            mOnUpdateSubscribtionListener =  null;
                                        }

                                        @Override
                                        public void onNext(String result) {
                                            incDecSubscriptions = mDataService.decPurchases(daysCount);
                                            getSubscribeInfo(String.format("Token %s", finalToken),new EndnextObserver<ResponseSubscriptionInfo>() {
                                                @Override
                                                public void onNext(ResponseSubscriptionInfo result) {
                                                    // A null info result skips the timestamp update, but
                                                    // the popup is still closed.
                                                    if(result!=null){
                                                        updateTimeStamp(result.getEndTime());
                                                    }
                                                    closePopup();
                                                }
                                            } );
                                            // The listener is invoked here, then cleared so a
                                            // later success cannot call it again.
                                            if(mOnUpdateSubscribtionListener != null){
                                                mOnUpdateSubscribtionListener.updateSubscribe();
                                                mOnUpdateSubscribtionListener = null;
                                            }
                                        }
                                    });
                                }
                            });
                }
            });
        }


        public void getSubscribeInfo(@Nonnull String token, EndnextObserver<ResponseSubscriptionInfo> subscriptionInfoObserver) {
            // Only the latest info request is tracked for cancellation in dropView.
            mInfoSubscritpion = mDataService.subscriptionInfo(token, subscriptionInfoObserver);
        }

        public void updateTimeStamp(@Nonnull long timeStamp) {
            mDataService.updateTimeStamp(timeStamp);
        }

        public void closePopup() {
            // Does nothing when no view is attached, for example when the result arrives after the
            // view was dropped.
            MainView view = getView();
            if (view != null) {
                view.mSubscriptionsPopup.dismiss(true);
            }
        }

        public void paymentSubs(EndlessObserver<ResponseRegToken> postSubscriptionObserve) {
            // The token request's Subscription is kept so dropView can cancel an in-flight
            // request.
            mRegTokenSubscription = mRestClient.getRegToken(postSubscriptionObserve);
        }

        @Override
        public void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // Any previous report subscription is cancelled before a new one starts, so repeated
            // loads do not run several in parallel.
            if (mSupportGetteringReport != null) {
                mSupportGetteringReport.unsubscribe();
                mSupportGetteringReport = null;
            }
            mSupportGetteringReport = mDataService.examineReports();
        }

        @Override
        public void dropView(MainView view) {
            // Every pending request is cancelled before the view is released. Only the reports
            // subscription is reset to null, which keeps onLoad's cancel-then-restart check
            // accurate.
            if (mInfoSubscritpion != null) {
                mInfoSubscritpion.unsubscribe();
            }
            if (mSupportGetteringReport != null) {
                mSupportGetteringReport.unsubscribe();
                mSupportGetteringReport = null;
            }
            if (incDecSubscriptions != null) {
                incDecSubscriptions.unsubscribe();
            }
            if (mPricesSubscription != null) {
                mPricesSubscription.unsubscribe();
            }
            if (incDecSubscriptions != null) {
                incDecSubscriptions.unsubscribe();
            }
            if (mPaymentSubscription != null) {
                mPaymentSubscription.unsubscribe();
            }
            if (mRegTokenSubscription != null) {
                mRegTokenSubscription.unsubscribe();
            }
            super.dropView(view);
        }

        @Override
        protected Blueprint getFirstScreen() {
            // A stored license agreement skips straight to child selection; otherwise the license
            // screen is shown first.
            return mAgreeLicensePref.get() ? new SelectChildScreen() : new LicenseScreen();
        }

        public Bus getBus() {
            return mBus;
        }

        public Activity getActivity() {
            // Relies on the Application being the app's subclass that tracks an Activity. Callers
            // cast the result to IBillingActivity, so that activity must implement it.
            return ((PlayMamaApplication) mApplication).getActivity();
        }

        public Context getContext() {
            return mContext;
        }

        public Application getApplication() {
            return mApplication;
        }

        public void showSubscriptions(OnUpdateSubscribe listener) {
            // The listener is stored before the branch so it is still available when prices arrive
            // through the async loadPrices(true) path.
            mOnUpdateSubscribtionListener = listener;
            if (mPrices != null && mPrices.size() > 0) {
                getSubscriptionsPopupPresenter().show(new SubscriptionsPopupData(mPrices));
            } else {
                loadPrices(true);
            }
        }

        public void showForChangePopup(ShowPopupForChangeEvent event) {
            mChildForChange = event.mChild;
            // Builds one line per skill, prefixed with "-" and ending in a newline. For example,
            // skills ["walk","talk"] give "-walk\n-talk\n".
            StringBuilder builder = new StringBuilder();
            for (String string: event.mSkills){
                builder.append("-")
                        .append(string)
                        .append("\n");
            }

            // The title formats the child's name into a string resource. This reads resources from
            // getView(), so it needs an attached view and a non-null child in the event.
            getChildChangePopupPresenter().show(new PopupData(String.format(getView().getResources().getString(com.syterix.playmama.R.string.text_for_change_dialog), mChildForChange.name),  builder.toString()));
        }

        public SubscriptionsPopupPresenter getSubscriptionsPopupPresenter() {
            return mSubscriptionsPopupPresenter;
        }

        public PopupPresenterBase getChildChangePopupPresenter() {
            return mChildChangePopupPresenter;
        }


    }
}
