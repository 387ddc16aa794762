/*
 * Defines a navigation screen that shows one game for one child, together with the Dagger module
 * and presenter tied to it. The screen keeps the GameItemList and Child it was created with. When
 * its graph is built, it passes them, along with the saved view state, to GameScreen.Module, which
 * exposes them to the presenter and to GameView. The presenter sets up the action bar with the
 * game title and a photo action, loads the profile and the game's details through DataService, and
 * updates the view only while one is attached. dropView cancels the loads and releases the sound
 * player, and onLoad starts them again; favourites and navigation to GameCompleteScreen also go
 * through the presenter.
 */
package com.syterix.playmama.screens.game;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.camera.CameraService;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.db.datas.SimpleGame;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.sp.GameScreenFirstQualifier;
import com.syterix.playmama.screens.gamecomplete.GameCompleteScreen;
import com.syterix.playmama.utils.Strings;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Layout(com.syterix.playmama.R.layout.bhm_game_view_layout)
public class GameScreen extends AppScreen {

    private final GameItemList mGame;
    private final Child mChild;

    public GameScreen(GameItemList game, Child child) {
        mGame = game;
        mChild = child;
    }

    @Override
    public String getMortarScopeName() {
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // A new module is built on each call. getViewState() may return null, which the module's
        // @Nullable parameter allows.
        return new GameScreen.Module(getViewState(), mGame, mChild);
    }

    /**
     * complete = false lets this module depend on bindings it does not declare, such as Flow and
     * DataService, which come from the MainModule graph it is added to.
     */
    @dagger.Module(addsTo = MainModule.class, injects = GameView.class, complete = false, library = true)
    public static class Module {

        private SparseArray<Parcelable> mViewState;
        private GameItemList mGame;
        private Child mChild;

        public Module(@Nullable SparseArray<Parcelable> viewState, GameItemList game, Child child) {
            mViewState = viewState;
            mGame = game;
            mChild = child;
        }

        @Provides
        @Singleton
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }

        @Provides
        GameItemList provideGame() {
            return mGame;
        }

        @Provides
        Child provideChild() {
            return mChild;
        }
    }

    @Singleton
    public static final class Presenter extends MainPresenter<GameView> {

        private Subscription mSubscriptionGame;
        private Subscription mSubscriptionProfile;
        private Subscription mSubscriptionAddDelFaveRequest;
        private final Picasso mPicasso;
        private DataService mDataService;
        private final GameItemList mGameItemList;
        private final Child mChild;
        /**
         * Each photo the camera service reports is appended here, and the whole list is passed to
         * GameCompleteScreen.
         */
        private ArrayList<Uri> mListTakenImage = new ArrayList<>();
        /**
         * Built from DataService in the constructor. It is bound to the view in onLoad, paused in
         * onSave and released in dropView.
         */
        private final SoundMediaPlayer mMediaPlayer;
        private CameraService mCameraService;
        /**
         * Stays null until loadProfile delivers a profile. addDelFave reads its tokens and checks
         * for null first.
         */
        private Profile mProfile;
        private final BooleanPreference mFirstOnGame;


        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService, GameItemList gameItemList,
                            Picasso picasso, Child child, CameraService cameraService,
                            @GameScreenFirstQualifier BooleanPreference firstGame) {
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = dataService;
            mGameItemList = gameItemList;
            mPicasso = picasso;
            mChild = child;
            mMediaPlayer = new SoundMediaPlayer(mDataService);
            mCameraService = cameraService;
            mFirstOnGame = firstGame;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The action bar title is the game's title. The menu action built by getGameMenu asks
            // the camera service for a general photo.
            ActionBarOwner.Config config = new ActionBarOwner.Config(true, true, false, 0, mGameItemList.title,
                    getGameMenu(new Action0() {
                        @Override
                        public void call() {
                            mCameraService.takeGeneralPhoto();
                        }
                    }));
            // The listener is registered again on every onLoad, and each photo URI it receives
            // goes into mListTakenImage.
            mCameraService.setImageListener(new CameraService.IImageListener() {
                @Override
                public void photoTaken(Uri path) {
                    mListTakenImage.add(path);
                }
            });
            getActionBarOwner().setConfig(config);

            // The player is bound only when a view is present, so a load without a view leaves the
            // player unbound until the next onLoad.
            if (getView() != null) {
                mMediaPlayer.bindView(getView());
                getView().hideWait(false);
            }

            // Both loads start on each onLoad. dropView cancels them, so they run again whenever a
            // view returns.
            loadProfile();
            loadGame(mGameItemList.server_id);
        }

        /**
         * Does nothing when no view is attached, because the complete screen needs the view's
         * mGamePicture along with the photos, child and game.
         */
        public void goToCompleteScreen() {
            if (getView() != null) {
                getFlow().goTo(new GameCompleteScreen(mListTakenImage, mChild, mGameItemList, getView().mGamePicture));
            }
        }

        public void playPauseSound(String urlSound) {
            mMediaPlayer.playPause(urlSound);
        }

        private void loadProfile() {
            // The profile is fetched on the io scheduler and delivered on the main thread. Only
            // the value is handled, and each emission replaces the stored profile.
            mSubscriptionProfile = mDataService.getProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Profile>() {

                        @Override
                        public void call(Profile profile) {
                            mProfile = profile;
                        }
                    });
        }

        private void loadGame(long server_id) {
            // The game is looked up by its server id and the child's id. The returned subscription
            // is kept so dropView can cancel it.
            mSubscriptionGame = mDataService.getGame(server_id, mChild.id,
                    new EndlessObserver<SimpleGame>() {

                        @Override
                        public void onError(Throwable e) {
                            // The wait indicator goes and the user is told that the game did not load.
                            if (getView() != null) {
                                getView().hideWait(true);
                                // Only a Retrofit network failure shows the connection message.
                                // Any other error, including an HTTP error from the server, shows
                                // the server error instead.
                                if (e instanceof RetrofitError && ((RetrofitError) e).isNetworkError()) {
                                    getView().showInternetConnectionError();
                                } else {
                                    getView().showServerError();
                                }
                            }
                        }

                        @Override
                        public void onNext(SimpleGame simpleGame) {
                            // A game that arrives after the view is dropped is discarded, and the
                            // next onLoad fetches it again.
                            if (getView() != null) {
                                getView().bindGame(simpleGame);
                            }
                        }
                    });
        }

        @Override
        protected void onSave(Bundle outState) {
            // Sound is paused before the state is saved, so playback does not continue while the
            // screen is being saved.
            mMediaPlayer.pause();
            super.onSave(outState);
        }

        @Override
        public void dropView(GameView view) {
            // The loads are cancelled before super.dropView; onLoad starts them again when a view
            // returns. A favourite change goes on (its callback checks for a view).
            if (mSubscriptionGame != null) {
                mSubscriptionGame.unsubscribe();
            }
            if (mSubscriptionProfile != null) {
                mSubscriptionProfile.unsubscribe();
            }
            // The player is released after the loads are cancelled and before the base class lets
            // go of the view.
            mMediaPlayer.dropPlayer();
            super.dropView(view);
        }

        public Picasso getPicasso() {
            return mPicasso;
        }

        public DataService getDataService() {
            return mDataService;
        }

        public void restartPlayer() {
            // Delegates to the player. What a restart does is left to SoundMediaPlayer.
            mMediaPlayer.restart();
        }

        public void addDelFave(boolean isAdd, long serverId) {
            // The server token is used unless Strings.isBlank reports it blank, in which case the
            // social token is used. For example, a server token "abc" gives the header "Token
            // abc".
            String token = mProfile == null ? null : Strings.isBlank(mProfile.serverToken)
                    ? mProfile.socialToken
                    : mProfile.serverToken;
            String tokenFormat = String.format("Token %s", token);
            if (isAdd) {
                // Only the latest request is kept in the field.
                mSubscriptionAddDelFaveRequest = mDataService.addFaveGame(tokenFormat, serverId, mChild.id,
                        new EndlessObserver<Response>() {

                            @Override
                            public void onError(Throwable e) {
                                // The checkbox goes back to the flag the server still has.
                                if (getView() != null) {
                                    getView().updateFaveButton();
                                    getView().showServerError();
                                }
                            }

                            @Override
                            public void onNext(Response response) {
                                // The flag is set to true only on a non-null response, and the
                                // status code is logged first.
                                if (response != null) {
                                    Timber.d(String.valueOf(response.getStatus()));
                                    if (getView() != null) {
                                        getView().updateFaveFlag(true);
                                    }
                                }
                            }
                        });
            } else {
                // Mirrors the add branch, calling delFaveGame with the same header, game id and
                // child id, and on success setting the flag to false.
                mSubscriptionAddDelFaveRequest = mDataService.delFaveGame(tokenFormat, serverId, mChild.id,
                        new EndlessObserver<Response>() {

                            @Override
                            public void onError(Throwable e) {
                                // The checkbox goes back to the flag the server still has.
                                if (getView() != null) {
                                    getView().updateFaveButton();
                                    getView().showServerError();
                                }
                            }

                            @Override
                            public void onNext(Response response) {
                                if (response != null) {
                                    Timber.d(String.valueOf(response.getStatus()));
                                    if (getView() != null) {
                                        getView().updateFaveFlag(false);
                                    }
                                }
                            }
                        });
            }
        }

        public BooleanPreference getFirstOnGame() {
            // Returns the preference bound with @GameScreenFirstQualifier, which the constructor
            // received.
            return mFirstOnGame;
        }
    }
}
