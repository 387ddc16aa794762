/*
 * Defines the home screen for choosing a child: its layout, a Dagger module that hands the
 * screen's saved view state to the graph, and a singleton Presenter. When it is built, the
 * Presenter queries children stored on the device and shows a popup if there are any; confirming
 * uploads them and reloads the view's children, and cancelling deletes them. While a view is
 * loaded, the Presenter also receives latest games from UploadingContent and shows them through
 * its LatestExercisesPopupPresenter. dropView cancels the stored Rx subscriptions and detaches
 * that callback.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.UploadingContent;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.LatestGames;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.sp.BodyAreaQualifier;
import com.syterix.playmama.data.sp.HomeScreenFirstQualifier;
import com.syterix.playmama.data.sp.TimeWorkoutIntervalQualifier;
import com.syterix.playmama.screens.selectgame.SelectGameScreen;
import com.syterix.playmama.screens.yourChild.ChildAddScreen;
import com.syterix.playmama.types.Game;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.IntPreference;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.client.Response;

import rx.Subscription;
import rx.schedulers.Schedulers;

@Layout(R.layout.bhm_select_child_view_layout)
public class SelectChildScreen extends AppScreen {

    @Override
    public String getMortarScopeName() {
        // Every instance of this screen uses the same scope name, the simple class name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // The module carries this screen's view state into the graph, where provideViewState hands
        // it to the Presenter constructor.
        return new Module(getViewState());
    }

    /**
     * complete = false lets the module rely on bindings from MainModule, which it is added to, and
     * library = true lets provideViewState go unused without an error.
     */
    @dagger.Module(
            injects = SelectChildView.class,
            addsTo = MainModule.class,
            library = true,
            complete = false
    )

    public static class Module {
        private SparseArray<Parcelable> mViewState;

        public Module(SparseArray<Parcelable> viewState) {
            mViewState = viewState;
        }

        /**
         * A singleton within this screen's graph, so every request gets the same SparseArray held
         * by the module.
         */
        @Provides
        @Singleton
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }
    }

    @Singleton
    public static final class Presenter extends MainPresenter<SelectChildView> {
        /**
         * Kept so dropView can unsubscribe them; each field holds only the latest subscription of
         * its kind.
         */
        private Subscription mAddChildFromLocalSubscriptions, mDelLocalChildrenSubscriptions, mLocalChildrenSubscription, mGetProfileSubscription;

        private final DataService mDataService;
        private final IntPreference mTimeIntervalPref;
        private final IntPreference mBodyAreaQualifier;
        private final UploadingContent mUploadingContent;
        /**
         * Its result is ignored because onPopupResult is empty, so both Continue and cancel just
         * close the list.
         */
        private final LatestExercisesPopupPresenter mGamesPopupPresenter;
        private final UploadingContent.Callback mUploadingCallback;
        private Picasso mPicasso;

        /**
         * Null until the local query emits; onPopupSuccess and onPopupCancel act on whatever list
         * it last held.
         */
        private List<Child> mLocalChildren;
        private final BooleanPreference mFirstOnHome;


        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow, DataService dataService, ActionBarOwner actionBarOwner, RestClient restClient, UploadingContent uploadingContent, @TimeWorkoutIntervalQualifier IntPreference timeIntervalPref, @BodyAreaQualifier IntPreference bodyAreaQualifier, Picasso picasso, @HomeScreenFirstQualifier BooleanPreference firstOnHome) {
            super(viewState, flow, actionBarOwner, restClient);
            mTimeIntervalPref = timeIntervalPref;
            mBodyAreaQualifier = bodyAreaQualifier;
            mUploadingContent = uploadingContent;
            mPicasso = picasso;
            mDataService = dataService;
            mFirstOnHome = firstOnHome;

            mGamesPopupPresenter = new LatestExercisesPopupPresenter() {
                @Override
                protected void onPopupResult(Boolean result) {
                }
            };

            // Latest games reach the popup through this callback; onLoad registers it each time a
            // view is taken and dropView sets it back to null.
            mUploadingCallback = new UploadingContent.Callback() {
                @Override
                public void finish() {
                }

                @Override
                public void showLatestExercises(List<LatestGames> result) {
                    mGamesPopupPresenter.show(new LatestGamesPopupData(result));
                }
            };

            // Runs once per Presenter instance rather than on each view load, so a new view taken
            // by the same presenter does not trigger a second check.
            checkLocalChildren();
        }

        /**
         * Handles the confirm result of the popup shown by checkLocalChildren. It uploads
         * mLocalChildren and reloads the view's children only in onCompleted, so an error, which
         * the empty onError swallows, leaves the view unchanged.
         */
        @Override
        public void onPopupSuccess() {
            mAddChildFromLocalSubscriptions = getDataService().addLocalChildToServer(mLocalChildren, new EndlessObserver<Response>() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Response responseAddChild) {

                }

                @Override
                public void onCompleted() {
                    getView().loadChildren();
                }
            });
        }

        /**
         * On cancel the local children are deleted instead; every result and error is ignored, and
         * the view is not reloaded.
         */
        @Override
        public void onPopupCancel() {
            mDelLocalChildrenSubscriptions = getDataService().delLocalChild(mLocalChildren, new EndlessObserver<Boolean>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean b) {

                }

                @Override
                public void onCompleted() {
                }
            });
        }

        /**
         * Reads children stored on the device and replaces mLocalChildren on each emission. The
         * popup appears only for a non-empty list: two local children show it, while an empty or
         * null list does not.
         */
        private void checkLocalChildren() {
            mLocalChildrenSubscription = getDataService().getChildrenLocal(new EndlessObserver<List<Child>>() {
                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(List<Child> children) {
                    mLocalChildren = children;
                    if (children != null && children.size() > 0) {
                        // Offer to move locally stored children to the server
                        getPopupPresenter().show(new PopupData(getView().getResources().getString(R.string.select_child_popup_header), getView().getResources().getString(R.string.select_child_popup_text)));
                    }
                }
            });
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            // The base onLoad runs first, and then this presenter starts receiving latest games
            // for the newly taken view.
            super.onLoad(savedInstanceState);
            mUploadingContent.setCallback(mUploadingCallback);
        }

        @Override
        public void dropView(SelectChildView view) {

            // In-flight work is cancelled before the view is dropped, so observers such as the
            // onCompleted in onPopupSuccess, which calls getView, do not run against a dropped
            // view.
            if (mDelLocalChildrenSubscriptions != null) mDelLocalChildrenSubscriptions.unsubscribe();
            if (mAddChildFromLocalSubscriptions != null) mAddChildFromLocalSubscriptions.unsubscribe();
            if (mLocalChildrenSubscription != null) mLocalChildrenSubscription.unsubscribe();
            if (mGetProfileSubscription != null) mGetProfileSubscription.unsubscribe();

            super.dropView(view);
            // Until the next onLoad, UploadingContent no longer routes latest games to this presenter.
            mUploadingContent.setCallback(null);
        }


        public void goToSelectGameScreen(Child child, @Game.Places int place) {
            // place must be one of the Game.Places values; the child and the place are passed to
            // SelectGameScreen.
            getFlow().goTo(new SelectGameScreen(child, place));
        }

        public void getBabies(EndlessObserver<Profile> observer) {
            // The profile query is subscribed on the io scheduler. A second call overwrites the
            // stored subscription, so dropView cancels only the most recent one.
            mGetProfileSubscription = mDataService.getProfile().subscribeOn(Schedulers.io()).subscribe(observer);
        }

        public IntPreference getTimeIntervalPref() {
            return mTimeIntervalPref;
        }

        public IntPreference getBodyAreaQualifier() {
            return mBodyAreaQualifier;
        }

        public LatestExercisesPopupPresenter getLatestPopupPresenter() {
            return mGamesPopupPresenter;
        }

        public Picasso getPicasso() {
            return mPicasso;
        }

        public void goToChildAddScreen() {
            getFlow().goTo(new ChildAddScreen());
        }

        public DataService getDataService() {
            return mDataService;
        }

        /**
         * Passes the given child to ChildAddScreen, while the overload without arguments opens
         * that screen with no child.
         */
        public void goToChildAddScreen(Child baby) {
            getFlow().goTo(new ChildAddScreen(baby));
        }

        public BooleanPreference getFirstOnHome() {
            return mFirstOnHome;
        }

    }
}
