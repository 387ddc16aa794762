/*
 * Runs the favourites screen: a Mortar scope named after the class, a Dagger module exposing saved
 * view state, and a singleton presenter. On load the presenter sets the toolbar and fetches the
 * profile into mProfile. When the view selects a child, loadFaveGame picks a token from that
 * cached profile and requests favourites from the remote source, or from the internal source when
 * there is no token; results reveal the grid or blank text and carry a paid flag. dropView cancels
 * each held subscription, and navigation goes through Flow.
 */
package com.syterix.playmama.screens.favouritesGames;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.screens.game.GameScreen;
import com.syterix.playmama.screens.information.InformationScreen;
import com.syterix.playmama.screens.yourChild.ChildAddScreen;
import com.syterix.playmama.utils.Strings;
import com.syterix.playmama.utils.TimestampTools;
import com.ngh.arch.core.android.ActionBarOwner;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Layout(R.layout.bhm_favourites_view_layout)
public class FaveGamesScreen extends AppScreen {

    @Override public String getMortarScopeName() {
        return getClass().getSimpleName();
    }

    @Override public Object getDaggerModule() {
        // Each new module wraps the screen's current view state, which provideViewState later
        // hands to the presenter's constructor; a null state is allowed.
        return new FaveGamesScreen.Module(getViewState());
    }

    //region  =============== Presenter ==============
    @Singleton
    public static final class Presenter extends MainPresenter<FaveGamesView> {

        private DataService mDataService;
        private final Picasso mPicasso;
        private Subscription mSubscriptionProfile;
        private Subscription mGetProfileSubscription;
        private Subscription mSubscriptionGame;
        private Profile mProfile;


        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow,
                ActionBarOwner actionBarOwner, RestClient restClient,
                DataService dataService,
                Picasso picasso) {
            super(viewState, flow, actionBarOwner, restClient);
            this.mDataService = dataService;
            this.mPicasso = picasso;
        }

        @Override protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            //setup toolbar
            getActionBarOwner().setConfig(new ActionBarOwner.Config(true, true, false, 0, "Favourites", null));

            // The profile arrives asynchronously, so loadFaveGame calls made before it lands see a
            // null mProfile and use the internal source.
            loadProfile();
        }

        public void goToInfoScreen() {
            getFlow().goTo(new InformationScreen());
        }



        /**
         * Fetches the profile on an IO thread and delivers it on the main thread, where the
         * callback only caches it for later token and payment checks.
         */
        private void loadProfile() {
            mSubscriptionProfile = mDataService.getProfile().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Profile>() {
                        @Override public void call(Profile profile) {
                            mProfile = profile;
                        }
                    });
        }



        public void loadFaveGame(final long childId) {

            // Token choice: no profile gives null; a blank server token falls back to the social
            // token, which may itself be null; otherwise the server token is used.
            String token = null;
            if (mProfile == null)
                token = null;
            else
            if (Strings.isBlank(mProfile.serverToken)) {
                token = mProfile.socialToken;
            } else {
                token = mProfile.serverToken;
            }

            if (token != null)  {
                // With a server token of abc the header value becomes "Token abc".
                final String oauthToken = String.format("Token %s" , token);
            mSubscriptionGame = mDataService.getFaveGame( oauthToken , childId, new EndlessObserver<List<GameItemList>>() {
                @Override public void onError(Throwable e) {
                        final FaveGamesView view = getView();
                        // A failure only reveals the blank message; the null check covers a view
                        // that was already dropped.
                        if (view != null) view.mFaveBlank.setVisibility(View.VISIBLE);
                }

                @Override public void onNext(List<GameItemList> games) {

                    if (getView() != null) {
                        final FaveGamesView view = getView();
                        // An empty list shows the blank message and is still bound, which leaves
                        // an empty grid.
                        final boolean hasGames = games.size() > 0;
                        view.mFaveBlank.setVisibility(hasGames ? View.GONE : View.VISIBLE);
                        final long currentTime = TimestampTools.getTimestampOfCurrentMoment();
                        // The user counts as paid only while the current timestamp is before the
                        // profile's stored one: stored 1000 and now 900 gives true, now 1000 gives
                        // false; no profile gives false.
                        final boolean isPaid = mProfile != null && currentTime < mProfile.timeStamp;
                        getView().bindFaveGame(games, isPaid);
                    }
                }

            });
            }
            else
            {
                //internal resources

                mSubscriptionGame = mDataService.getInternalFaveGame(childId, new EndlessObserver<List<GameItemList>>() {
                    @Override public void onError(Throwable e) {
                            final FaveGamesView view = getView();
                            if (view != null) view.mFaveBlank.setVisibility(View.VISIBLE);
                    }

                    @Override public void onNext(List<GameItemList> games) {

                        if (getView() != null) {
                            final FaveGamesView view = getView();
                            final boolean hasGames = games.size() > 0;
                            view.mFaveBlank.setVisibility(hasGames ? View.GONE : View.VISIBLE);
                            final long currentTime = TimestampTools.getTimestampOfCurrentMoment();
                            // Same visibility and paid rules as the remote path, so both branches
                            // must be changed together.
                            final boolean isPaid = mProfile != null && currentTime < mProfile.timeStamp;
                            getView().bindFaveGame(games, isPaid);
                        }
                    }

                });

            }

        }

        @Override protected void onSave(Bundle outState) {
            super.onSave(outState);
        }

        /**
         * Cancels every subscription this presenter holds before the base class detaches the view,
         * so pending callbacks stop.
         */
        @Override public void dropView(FaveGamesView view) {
            if (mGetProfileSubscription != null) mGetProfileSubscription.unsubscribe();
            if (mSubscriptionGame != null) mSubscriptionGame.unsubscribe();
            if (mSubscriptionProfile != null) mSubscriptionProfile.unsubscribe();
            super.dropView(view);
        }

        public Picasso getPicasso() {
            return mPicasso;
        }

        public DataService getDataService() {
            return mDataService;
        }

        public void getBabies(EndlessObserver<Profile> observer) {
            // The subscription is kept so dropView can cancel it; no observeOn is applied here,
            // unlike loadProfile.
            mGetProfileSubscription = mDataService.getProfile().subscribeOn(Schedulers.io()).subscribe(observer);
        }



        public void goToGameScreen(GameItemList game, Child child) {
            getFlow().goTo(new GameScreen(game, child));
        }

        public void goToAddChildren() {
            getFlow().goTo(new ChildAddScreen());
        }
    }


    @dagger.Module(
            addsTo = MainModule.class,
            library = true,
            complete = false,
            injects = FaveGamesView.class
    )
    public static class Module {
        private SparseArray<Parcelable> mViewState;

        /**
         * The state may be null when the screen has no saved hierarchy; the view then selects the
         * first child instead of restoring.
         */
        public Module(@Nullable SparseArray<Parcelable> viewState) {
            this.mViewState = viewState;
        }

        /**
         * As a singleton within the screen scope, every request gets the same array object that
         * was passed to the constructor.
         */
        @Provides @Singleton SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }
    }
    //endregion
}
