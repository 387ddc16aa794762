/*
 * First password-reset step. Its Module supplies only the saved view state. Its singleton
 * Presenter sends the PIN request for an email through RestClient, then moves Flow to
 * ForgotStep2Screen with that same email. The request subscription is kept so that dropView can
 * cancel it when ForgotView detaches.
 */
package com.syterix.playmama.screens.forgot;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.screens.forgotStep2.ForgotStep2Screen;
import com.ngh.arch.core.android.ActionBarOwner;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.client.Response;

import rx.Subscription;

/**
 * First step of the password reset: the server mails a PIN to the given address.
 */
@Layout(R.layout.bhm_forgot_view_layout)
public class ForgotScreen extends AppScreen {

    @Override
    public String getMortarScopeName() {
        // Using the class name as the scope name means every ForgotScreen instance shares one
        // Mortar scope.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // getViewState() may be null on the first show, which the @Nullable provider accepts.
        return new Module(getViewState());
    }

    @Singleton
    public static final class Presenter extends MainPresenter<ForgotView> {

        private Subscription mPinSubscription;

        @Inject
        protected Presenter(@Nullable SparseArray<Parcelable> viewState, Flow flow,
                            ActionBarOwner actionBarOwner, RestClient restClient) {
            super(viewState, flow, actionBarOwner, restClient);
        }

        public void requestPin(String email, EndlessObserver<Response> observer) {
            // Keeps only the newest subscription; RestClient subscribes the observer and returns
            // the Subscription.
            mPinSubscription = getRestClient().requestPin(email, observer);
        }

        public void goToStep2(String email) {
            // Flow pushes a new screen that carries the same email on to step 2.
            getFlow().goTo(new ForgotStep2Screen(email));
        }

        @Override
        public void dropView(ForgotView view) {
            // Cancelling before super.dropView keeps a late response from calling back into a
            // removed view.
            if (mPinSubscription != null) mPinSubscription.unsubscribe();
            super.dropView(view);
        }
    }

    /**
     * complete = false lets the module rely on MainModule for Flow, ActionBarOwner and RestClient.
     */
    @dagger.Module(addsTo = MainModule.class, injects = ForgotView.class, complete = false, library = true)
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
