/*
 * Describes the game-selection screen for one child and game place, and the presenter behind it.
 * The screen keeps the Child and place and passes them, together with saved view state, to its
 * Dagger Module, which exposes them to the Presenter. On load the Presenter sets the action bar
 * title, registers on the event bus, then fetches game types, the profile and finally the game
 * list, strictly in that order. It groups the games under the types whose bit mask matches them
 * and hands the non-empty types to a new SelectGameAdapter. Choosing a game opens GameScreen or,
 * for paid games, a registration popup or the subscription flow, and dropView cancels pending
 * requests and unregisters from the bus.
 */
package com.syterix.playmama.screens.selectgame;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.MainScreen;
import com.syterix.playmama.core.bus.InternetAvailableReloadDataEvent;
import com.syterix.playmama.core.bus.UnavailableWiFiStreamingResponseEvent;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.core.popup.PopupPresenterBase;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.UploadingContent;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.GameType;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.sp.SelectGameScreenFirstQualifier;
import com.syterix.playmama.screens.game.GameScreen;
import com.syterix.playmama.screens.login.LoginScreen;
import com.syterix.playmama.types.Game;
import com.syterix.playmama.utils.DimenTools;
import com.syterix.playmama.utils.Strings;
import com.syterix.playmama.utils.TimestampTools;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Flow inflates this layout for the screen; it must contain a SelectGameView, which the Module
 * injects.
 */
@Layout(R.layout.bhm_select_game_view_layout)
public class SelectGameScreen extends AppScreen {

    private int mGamePlace;
    private Child mChild;

    /**
     * The child and place captured here are copied into each new Module by getDaggerModule.
     */
    public SelectGameScreen(Child child, @Game.Places int place) {
        this.mGamePlace = place;
        this.mChild = child;
    }

    @Override
    public String getMortarScopeName() {
        // Every instance returns the same scope name, regardless of which child or place it
        // carries.
        return getClass().getSimpleName();
    }

    // == Module ==

    @dagger.Module(
            addsTo = MainModule.class,
            library = true,
            complete = false,
            injects = SelectGameView.class
    )
    static public class Module {
        /**
         * Saved view state handed to the Presenter; null when there is none to restore.
         */
        private SparseArray<Parcelable> mViewState;
        @Nonnull private int mGamePlace;
        private final Child mChild;

        public Module(Child child, @Game.Places int place, @Nullable SparseArray<Parcelable> viewState) {
            this.mGamePlace = place;
            this.mChild = child;
            this.mViewState = viewState;
        }

        @Provides @Nullable
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }

        @Provides @Game.Places
        int providePlace() {
            return mGamePlace;
        }

        @Provides
        Child provideChild() {
            return mChild;
        }

    }

    @Override
    public Object getDaggerModule() {
        // Combines the screen's saved view state with its child and place, so the Presenter
        // receives all three through injection.
        return new Module(mChild, mGamePlace, getViewState());
    }

    // == Presenter ==

    @Singleton
    public static final class Presenter extends MainPresenter<SelectGameView> {
        @Nonnull private final DataService mDataService;
        @Nonnull private final Bus mBus;
        @Nonnull private UploadingContent mUploadingContent;
        private final int mGamePlace;
        private final Child mChild;
        private final Picasso mPicasso;
        @Nullable private Subscription mSubscriptionProfile;
        @Nullable private Subscription mSubscriptionGames;
        @Nullable private Subscription mSubscriptionSubscribe;
        private Runnable mRunnable;
        private boolean mWiFiStreamingError;
        private boolean mUnavailableInternetError;
        @Nullable private Profile mProfile;
        private MainScreen.MainPresenter mMainPresenter;
        @Nullable private List<GameItemList> mGamesList;
        private List<GameType> mGameTypesList;
        private SelectGameAdapter adapter;
        private Subscription mGetTypesSubscription;
        private PopupPresenterBase mRegisterPopupPresenter;
        private BooleanPreference mFirstOnSelectGame;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService, final Bus bus,
                            UploadingContent uploadingContent,
                            @Game.Places int place, Child child, Picasso picasso,
                            MainScreen.MainPresenter mainPresenter,
                            @SelectGameScreenFirstQualifier final BooleanPreference pref) {
            super(viewState, flow, actionBarOwner, restClient);
            this.mDataService = dataService;
            this.mBus = bus;
            this.mUploadingContent = uploadingContent;
            this.mPicasso = picasso;
            this.mFirstOnSelectGame = pref;
            this.mGamePlace = place;
            this.mChild = child;
            this.mMainPresenter = mainPresenter;

            // The popup result is nullable Boolean; only an explicit true leads to the login
            // screen, while null or false does nothing.
            this.mRegisterPopupPresenter = new PopupPresenterBase() {
                @Override
                protected void onPopupResult(Boolean result) {
                    // Checking for null first avoids a NullPointerException when the Boolean is
                    // unboxed.
                    if (result != null && result) {
                        onRegisterPopupSuccess();
                    }
                }
            };
        }

        private void onRegisterPopupSuccess() {
            getFlow().goTo(new LoginScreen());
        }

        public UploadingContent getUploadingContent() {
            return mUploadingContent;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // The child's name is the single format argument of the title string resource.
            String titleName = String.format(getView().getContext().getResources().getString(R.string.select_game_screen_actionbar_title_text),
                    mChild.name);

            ActionBarOwner.Config config;
            // Tablets and phones get the same title and flags but different menus.
            if (DimenTools.isTablet(getView().getContext())) {
                config = new ActionBarOwner.Config(true, true, false, 0, titleName, getTabletMenu());
            } else {
                config = new ActionBarOwner.Config(true, true, false, 0, titleName, getMenu());
            }
            getActionBarOwner().setConfig(config);

            // Registered here and unregistered in dropView, so the @Subscribe handlers fire only
            // while a view is attached.
            mBus.register(this);

            // Starts the load chain: types, then profile, then games; each step begins only after
            // the previous one delivers.
            mGetTypesSubscription = mDataService.getGameTypes(new EndlessObserver<List<GameType>>() {

                @Override
                public void onError(Throwable e) {
                    // Without types no games can be shown: the blank view takes their place.
                    if (getView() != null) {
                        getView().mBlankView.setVisibility(View.VISIBLE);
                        getView().mWaitView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(List<GameType> response) {
                    // The types must be stored before loadProfile, because loadGames iterates
                    // mGameTypesList.
                    mGameTypesList = response;
                    loadProfile();
                }
            });
        }

        private void loadProfile() {
            // The wait view stays visible while the profile and the games load.
            getView().mWaitView.setVisibility(View.VISIBLE);

            // The profile is fetched on the IO scheduler and delivered on the main thread, so the
            // callback may touch views; only onNext is handled.
            mSubscriptionProfile = mDataService.getProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Profile>() {
                        @Override
                        public void call(final Profile profile) {
                            mProfile = profile;
                            loadGames(true);
                        }
                    });
        }

        /**
         * preparation is passed through unchanged to getGamesList; loadProfile always passes true.
         */
        public void loadGames(boolean preparation) {
            // The old adapter and each type's game list are emptied so a reload does not keep
            // games from a previous response.
            if (adapter != null) {
                adapter.clear();
            }

            for (GameType type : mGameTypesList) {
                type.getGamesList().clear();
            }

            // Picks the token: no profile gives null, a blank serverToken falls back to
            // socialToken, otherwise serverToken is used. Example: serverToken "" and socialToken
            // "abc" give profileToken "abc" and token "Token abc".
            String profileToken = (mProfile == null
                    ? null
                    : (Strings.isBlank(mProfile.serverToken)
                    ? mProfile.socialToken
                    : mProfile.serverToken));

            final String token = (profileToken == null ? null : String.format("Token %s", profileToken));

            // token is null exactly when profileToken is null, so an anonymous request sends the
            // child's skills and age without an id, and an authorised one sends the child's id
            // with null skills and age.
            mSubscriptionGames = mDataService.getGamesList(
                    token,
                    profileToken == null ? mChild.skills : null,
                    profileToken == null ? mChild.age : null,
                    preparation,
                    mGamePlace,
                    token != null ? mChild.id : null,
                    new EndlessObserver<List<GameItemList>>() {
                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                getView().mBlankView.setVisibility(View.VISIBLE);
                                getView().mWaitView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(List<GameItemList> games) {
                            // A null or empty response shows the blank view and hides the wait
                            // view, and no adapter is built.
                            if (games == null || games.size() == 0) {
                                Timber.d(String.format("RequestGames count: null"));
                                getView().mBlankView.setVisibility(View.VISIBLE);
                                getView().mWaitView.setVisibility(View.GONE);
                            } else {
                                getView().mBlankView.setVisibility(View.GONE);
                                Timber.d(String.format("RequestGames count: %d", games.size()));
                                mGamesList = games;


                                // The lists are emptied again right before the refill, so each
                                // type holds only games from this response.
                                for (GameType type : mGameTypesList) {
                                    type.getGamesList().clear();
                                }

                                // Sort each game into every type whose bit mask matches it
                                for (GameItemList game : mGamesList) {
                                    // The game's type value is tested against each type's bitMask
                                    // by GameType.suitableGame.
                                    int indexGame = game.gameType;
                                    for (GameType type : mGameTypesList) {
                                        if (GameType.suitableGame(type.bitMask, indexGame)) {
                                            type.getGamesList().add(game);
                                        }
                                    }
                                }

                                // Only types with at least one game reach the adapter, in the same
                                // order as mGameTypesList.
                                List<GameType> tempTypeList = new ArrayList<>();
                                for (GameType type : mGameTypesList) {
                                    if (type.getGamesList().size() > 0) {
                                        tempTypeList.add(type);
                                    }
                                }

                                if (getView() != null) {
                                    long nowTS = TimestampTools.getTimestampOfCurrentMoment();
                                    // Subscribed only when a profile exists and its timeStamp is
                                    // strictly later than now. Example: timeStamp 1000 and now 900
                                    // give true, while now 1000 gives false.
                                    boolean subscribed = mProfile == null
                                            ? false
                                            : (nowTS < mProfile.timeStamp
                                            ? true
                                            : false);

                                    // A new adapter is built on each successful load and replaces
                                    // the previous reference.
                                    adapter = new SelectGameAdapter(
                                            getView().getContext(),
                                            subscribed,
                                            tempTypeList,
                                            mDataService,
                                            mCallback,
                                            mPicasso);
                                    getView().setAdapter(adapter);
                                }
                            }
                        }
                    }
            );
        }

        /**
         * Free games open GameScreen directly; paid games show the registration popup when no
         * profile is loaded, otherwise the subscription screen.
         */
        SelectGameAdapter.Callback mCallback = new SelectGameAdapter.Callback() {

            @Override
            public void choiceGame(@Nonnull GameItemList game, boolean gameFree) {
                if (gameFree) {
                    getFlow().goTo(new GameScreen(game, mChild));
                } else {
                    if (mProfile == null) {
                        getRegisterPopupPresenter().show(new PopupData());
                    } else {
                        mMainPresenter.showSubscriptions(null);
                    }
                }
            }
        };

        @Override
        public void dropView(SelectGameView view) {
            // The adapter is cleared and all three subscriptions cancelled before the view is
            // released, so no late response writes into a dropped view.
            if (adapter != null)
                adapter.clear();

            if (mGetTypesSubscription != null) {
                mGetTypesSubscription.unsubscribe();
            }

            if (mSubscriptionProfile != null) {
                mSubscriptionProfile.unsubscribe();
                mSubscriptionProfile = null;
            }

            if (mSubscriptionGames != null) {
                mSubscriptionGames.unsubscribe();
                mSubscriptionGames = null;
            }

            super.dropView(view);

            // Unregistering after super.dropView pairs with the register call in onLoad.
            mBus.unregister(this);
        }

        @Subscribe
        public void handleUnavailableWiFiStreamingResponseEvent(UnavailableWiFiStreamingResponseEvent event) {
            Timber.d("SelectWorkoutScreen. CATCH responce UnavailableWiFiStreamingResponseEvent!");
            // Records that the event arrived; the handler changes no views.
            mWiFiStreamingError = true;
        }

        @Subscribe
        public void handleReloadDataEvent(InternetAvailableReloadDataEvent event) {
            // This handler only logs and starts no reload.
            Timber.d("WorkoutScreen. CATCH LostInternetConnectionEvent!");
        }

        public PopupPresenterBase getRegisterPopupPresenter() {
            return mRegisterPopupPresenter;
        }

        public BooleanPreference getFirstOnSelectGame() {
            return mFirstOnSelectGame;
        }
    }

}
