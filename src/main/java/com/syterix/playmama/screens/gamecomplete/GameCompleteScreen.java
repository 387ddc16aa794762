/*
 * Describes the finished-game screen for Flow and Mortar and holds its presenter. The screen keeps
 * the photos, child, game and optional picture as plain fields. Each getDaggerModule call builds a
 * Module that hands them to the Presenter. On load the presenter shows the play summary and binds
 * the photos or the picture to the pager. It also records the play once per screen and counts it
 * toward the feedback popup. Photos taken later arrive through the CameraService listener and are
 * added to both the presenter's list and the screen's. share sends the chosen photo through
 * FileProvider.
 */
package com.syterix.playmama.screens.gamecomplete;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.util.SparseArray;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.core.popup.PopupData;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.camera.CameraService;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.data.sp.FeedbackGoogleQualifier;
import com.syterix.playmama.data.sp.WorkoutCounterQualifier;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.IntPreference;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.io.File;
import java.util.ArrayList;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shown when a game is finished: the play count, the photos taken during the game (or the game's
 * picture), sharing and, every ten games, the feedback popup.
 */
@Layout(R.layout.bhm_complete_view_layout)
public class GameCompleteScreen extends AppScreen {
    /**
     * Number of games until the feedback popup comes back after the user picks later; onPopupLater
     * writes it to the workout counter.
     */
    private static final int GAMES_BEFORE_FEEDBACK = 10;
    /**
     * share targets these packages first and falls back to the chooser when the package cannot
     * take the intent.
     */
    private static final String GPLUS_PACKAGE = "com.google.android.apps.plus";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    // Kept as strings: the backstack is saved through Gson, which cannot rebuild a Uri.
    private final ArrayList<String> mPhotos = new ArrayList<>();
    private final Child mChild;
    private final GameItemList mGame;
    /**
     * String form of the optional picture; null when none was given.
     */
    @Nullable private final String mGamePicture;
    // Kept with the screen: a new presenter comes with each rotation or return to this screen.
    private boolean mPlayRecorded;

    /**
     * photos must not be null, since the loop reads it directly; an empty list is fine.
     */
    public GameCompleteScreen(ArrayList<Uri> photos, Child child, GameItemList game, @Nullable Uri gamePicture) {
        for (Uri photo : photos) {
            mPhotos.add(photo.toString());
        }
        mChild = child;
        mGame = game;
        mGamePicture = gamePicture == null ? null : gamePicture.toString();
    }

    @Override
    public String getMortarScopeName() {
        // Uses the simple class name, so every instance of this screen asks for the same scope
        // name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // Builds a new Uri list on every call from the stored strings, so photos added earlier
        // through photoTaken are included.
        ArrayList<Uri> photos = new ArrayList<>();
        for (String photo : mPhotos) {
            photos.add(Uri.parse(photo));
        }
        return new Module(getViewState(), photos, mChild, mGame, mGamePicture == null ? null : Uri.parse(mGamePicture), this);
    }

    /**
     * complete = false lets the presenter depend on Flow, RestClient and the preferences, which
     * this module does not provide. addsTo names the module this one extends.
     */
    @dagger.Module(addsTo = MainModule.class, injects = GameCompleteView.class, complete = false, library = true)
    public static class Module {
        private final SparseArray<Parcelable> mViewState;
        private final ArrayList<Uri> mPhotos;
        private final Child mChild;
        private final GameItemList mGame;
        private final Uri mGamePicture;
        private final GameCompleteScreen mScreen;

        public Module(@Nullable SparseArray<Parcelable> viewState, ArrayList<Uri> photos, Child child, GameItemList game,
                      @Nullable Uri gamePicture, GameCompleteScreen screen) {
            mViewState = viewState;
            mPhotos = photos;
            mChild = child;
            mGame = game;
            mGamePicture = gamePicture;
            mScreen = screen;
        }

        @Provides
        GameCompleteScreen provideScreen() {
            return mScreen;
        }

        @Provides
        @Singleton
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }

        @Provides
        ArrayList<Uri> providePhotos() {
            return mPhotos;
        }

        @Provides
        Child provideChild() {
            return mChild;
        }

        @Provides
        GameItemList provideGame() {
            return mGame;
        }

        @Provides
        @Nullable
        Uri provideGamePicture() {
            return mGamePicture;
        }
    }

    @Singleton
    public static final class Presenter extends MainPresenter<GameCompleteView> {
        private final DataService mDataService;
        private final Picasso mPicasso;
        private final CameraService mCameraService;
        private final BooleanPreference mFeedbackGoogle;
        private final IntPreference mWorkoutCounter;
        private final ArrayList<Uri> mPhotos;
        private final Child mChild;
        private final GameItemList mGame;
        @Nullable private final Uri mGamePicture;
        private final GameCompleteScreen mScreen;
        /**
         * Only the profile request is tracked, and dropView cancels it.
         */
        private Subscription mProfileSubscription;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService, Picasso picasso, CameraService cameraService,
                            @FeedbackGoogleQualifier BooleanPreference feedbackGoogle,
                            @WorkoutCounterQualifier IntPreference workoutCounter,
                            ArrayList<Uri> photos, Child child, GameItemList game, @Nullable Uri gamePicture,
                            GameCompleteScreen screen) {
            super(viewState, flow, actionBarOwner, restClient);
            mDataService = dataService;
            mPicasso = picasso;
            mCameraService = cameraService;
            mFeedbackGoogle = feedbackGoogle;
            mWorkoutCounter = workoutCounter;
            mPhotos = photos;
            mChild = child;
            mGame = game;
            mGamePicture = gamePicture;
            mScreen = screen;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // photoTaken appends to both lists: the presenter's Uri list for the pager and the
            // screen's strings for the next module. With a view present, the pager is rebuilt and
            // moves to the new last page, e.g. index 2 after a third photo.
            mCameraService.setImageListener(new CameraService.IImageListener() {
                @Override
                public void photoTaken(Uri path) {
                    mPhotos.add(path);
                    mScreen.mPhotos.add(path.toString());
                    if (getView() != null) {
                        bindPhotos();
                        getView().mPhotoPager.setCurrentItem(mPhotos.size() - 1);
                    }
                }
            });
            getView().formatPlayedString(mChild, mGame);
            bindPhotos();

            // Once per screen: the finished game is recorded and counted for the feedback popup.
            if (!mScreen.mPlayRecorded) {
                // The flag is set before the report and the count, so a later load of the same
                // screen skips both.
                mScreen.mPlayRecorded = true;
                mDataService.addReport(mChild.id, mGame.server_id);
                countFinishedGame();
            }
        }

        /**
         * The photos taken, or else the game's picture. A new adapter each time, so a photo that
         * replaces the game's picture gets a page of its own.
         */
        private void bindPhotos() {
            PhotoPagerAdapter adapter = new PhotoPagerAdapter(getView().getContext(), getView().mPhotoPager, mPicasso);
            getView().bindPhotoAdapter(adapter);
            // Photos take precedence. With no photos and no picture, the pager gets an empty
            // adapter.
            if (mPhotos.size() > 0) {
                adapter.addAll(mPhotos);
            } else if (mGamePicture != null) {
                adapter.addOne(mGamePicture);
            }
        }

        private void countFinishedGame() {
            // Once the user has rated or declined, the counter stops changing and no popup
            // appears.
            if (mFeedbackGoogle.get()) {
                return;
            }
            // Counts down by one per finished game. For example, a counter of 10 set by later
            // reaches 0 on the tenth game and shows the popup. With no answer the value goes
            // negative and the popup shows after every game.
            int left = mWorkoutCounter.get() - 1;
            mWorkoutCounter.set(left);
            if (left <= 0) {
                Resources res = getView().getResources();
                getPopupPresenter().show(new PopupData(res.getString(R.string.bhm_feedback_popup_title),
                        res.getString(R.string.bhm_feedback_popup_message)));
            }
        }

        /**
         * Rate: the app's store page opens and the popup does not come back.
         */
        @Override
        public void onPopupSuccess() {
            // Set before the view check, so the popup stays off even when the view is gone and no
            // store page opens.
            mFeedbackGoogle.set(true);
            if (getView() == null) {
                return;
            }
            Context context = getView().getContext();
            String appPackage = context.getPackageName();
            try {
                // The store link is tried first. If no activity handles it,
                // ActivityNotFoundException leads to the web link built with the same package
                // name.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.bhm_feedback_store_url, appPackage))));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.bhm_feedback_store_web_url, appPackage))));
            }
        }

        @Override
        public void onPopupCancel() {
            // Declining stops the popup for good, just like rating.
            mFeedbackGoogle.set(true);
        }

        @Override
        public void onPopupLater() {
            // Later restarts the countdown at ten games.
            mWorkoutCounter.set(GAMES_BEFORE_FEEDBACK);
        }

        public void getProfile(EndnextObserver<Profile> observer) {
            // Loaded on the io scheduler and delivered on the main thread. A new call overwrites
            // the stored subscription.
            mProfileSubscription = mDataService.getProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        public void takePhoto() {
            mCameraService.takeGeneralPhoto();
        }

        public void shareGPlus(int position, GameCompleteView view) {
            // Uses the passed view's context, where the other share methods use getView()'s.
            share(view.getContext(), position, GPLUS_PACKAGE);
        }

        public void shareFb(int position) {
            share(getView().getContext(), position, FACEBOOK_PACKAGE);
        }

        public void shareTwitter(int position) {
            share(getView().getContext(), position, TWITTER_PACKAGE);
        }

        public void shareOther(int position) {
            share(getView().getContext(), position, null);
        }

        /**
         * Sends the photo on the given page, as the FileProvider's content: Uri that the receiver may
         * read, to the app of that package, or through the chooser when no package is given or the
         * app is not installed.
         */
        private void share(Context context, int position, @Nullable String appPackage) {
            // position indexes the photos. With no photos it is ignored and the picture is shared,
            // e.g. empty photos plus a picture at position 0 shares the picture. With neither,
            // nothing happens.
            Uri photo = mPhotos.size() > 0 ? mPhotos.get(position) : mGamePicture;
            if (photo == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The Uri's path is read as a file and turned into a content Uri through FileProvider
            // with the CameraService.FILE_PROVIDER authority.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, CameraService.FILE_PROVIDER, new File(photo.getPath())));
            // The receiving app needs this grant to read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (appPackage != null) {
                intent.setPackage(appPackage);
                // resolveActivity is null when no installed activity in that package takes the
                // intent. The package is then cleared, so the chooser lists every app that can.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return;
                }
                intent.setPackage(null);
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        }

        @Override
        public void dropView(GameCompleteView view) {
            // Cancelled before super.dropView, so the profile callback is not delivered to a
            // dropped view.
            if (mProfileSubscription != null) {
                mProfileSubscription.unsubscribe();
            }
            super.dropView(view);
        }
    }
}
