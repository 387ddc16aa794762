/*
 * Defines a Flow screen for adding or editing a child; which one depends on whether a Child was
 * passed in. getDaggerModule hands the screen's saved view state and that child to a Module, and
 * the Module's two nullable provider methods feed the singleton Presenter's constructor. The
 * Presenter fills the view from the child or hides the delete button. It shows camera photos and
 * age popup results in the view, and forwards deletion, profile and subscription requests to
 * DataService. It keeps each returned Subscription so that dropView can cancel them before the
 * view is detached.
 */
package com.syterix.playmama.screens.yourChild;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.PlayMamaApplication;
import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.api.response.ResponseSubscriptionInfo;
import com.syterix.playmama.data.camera.CameraService;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.Profile;
import com.syterix.playmama.data.rx.EndlessObserver;
import com.syterix.playmama.data.rx.EndnextObserver;
import com.syterix.playmama.screens.forgot.ForgotScreen;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen;
import com.syterix.playmama.screens.register.RegisterScreen;
import com.syterix.playmama.utils.view.PhotoTools;
import com.ngh.arch.core.android.ActionBarOwner;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Layout(R.layout.bhm_child_add_view_layout)
public class ChildAddScreen extends AppScreen {

    /**
     * Null means add mode; a non-null child makes the presenter show that child's data and keep
     * deletion available.
     */
    private final Child mChild;

    public ChildAddScreen() {
        mChild = null;
    }

    public ChildAddScreen(Child child) {
        mChild = child;
    }

    @Override
    public String getMortarScopeName() {
        // The scope name is the class's simple name, so every ChildAddScreen uses the same scope
        // name whichever child it carries.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        // Each call builds a new module that captures the current view state and child; these are
        // the exact values the Presenter receives.
        return new Module(getViewState(), mChild);
    }

    /**
     * The flag complete = false is needed because Application, Flow, RestClient and the other
     * presenter dependencies come from MainModule, which this module adds to.
     */
    @dagger.Module(complete = false, library = true, addsTo = MainModule.class, injects = ChildAddView.class)
    public static class Module {
        private SparseArray<Parcelable> mViewState;
        private Child mChild;

        public Module(@Nullable SparseArray<Parcelable> viewState, @Nullable Child child) {
            mViewState = viewState;
            mChild = child;
        }

        @Provides
        @Nullable
        SparseArray<Parcelable> provideViewState() {
            return mViewState;
        }

        @Provides
        @Nullable
        Child provideChild() {
            return mChild;
        }

    }

    @Singleton
    public static final class Presenter extends MainPresenter<ChildAddView> {

        private final CameraService mCameraService;
        private PlayMamaApplication mApplication;
        private DataService mDataService;
        private Subscription mGetProfileSubscription;
        private Subscription mSUbscribtionInfoSubscription;
        private Subscription mSubscriptionDelChildren;
        private final Child mChild;
        private Picasso mPicasso;
        private String mChildPhotoPath;
        private AgePopupPresenter mAgePopupPresenter;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Application application, Flow flow, ActionBarOwner actionBarOwner,
                            RestClient restClient, DataService dataService, CameraService cameraService, Child child, Picasso picasso) {
            super(viewState, flow, actionBarOwner, restClient);
            // The cast requires the injected Application to be a PlayMamaApplication; getActivity
            // depends on it.
            this.mApplication = (PlayMamaApplication) application;
            this.mDataService = dataService;
            mCameraService = cameraService;
            mChild = child;
            mPicasso = picasso;
            // The listener is registered once per presenter. photoTaken stores the path even when
            // no view is attached, so getChildPhotoPath still returns it later; the rounded
            // preview is drawn only while a view is present.
            this.mCameraService.setImageListener(new CameraService.IImageListener() {
                @Override
                public void photoTaken(Uri fileUri) {
                    mChildPhotoPath = fileUri.getPath();
                    if (getView() != null) {
                        getView().mFotoImage.setImageDrawable(PhotoTools.getRoundedImage(getView().getContext(), fileUri));
                    }
                }
            });
            // Null popup results are ignored, so the age label changes only when a value is
            // chosen.
            mAgePopupPresenter = new AgePopupPresenter() {
                @Override
                protected void onPopupResult(Age result) {
                    if (result != null) {
                        Presenter.this.updateAge(result);
                    }
                }
            };
        }

        private void updateAge(Age result) {
            if (getView() != null) {
                getView().updateLabel(result);
            }
        }


        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The injected child decides the mode: with a child, its data is shown; without one,
            // the delete button is hidden because there is nothing to delete.
            if (mChild != null) {
                getView().fillChildData(mChild);
            } else {
                getView().hideDeleteButton();
            }
        }

        public void deleteChild() {
            // The Subscription is kept so dropView can cancel the request if the view goes away
            // first.
            mSubscriptionDelChildren = mDataService.delChild(mChild.id, new EndlessObserver<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    // The screen stays, and the user is told that the child was not deleted.
                    if (getView() != null) {
                        // Retrofit network failures get the connection message; every other error,
                        // including non-network RetrofitErrors, gets the server message.
                        if (e instanceof RetrofitError && ((RetrofitError) e).isNetworkError()) {
                            getView().showInternetConnectionError();
                        } else {
                            getView().showServerError();
                        }
                    }
                }

                @Override
                public void onNext(Boolean response) {
                    // Any emitted value closes the screen by going back in the Flow history.
                    Presenter.this.goBack();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }

        public void updateTimeStamp(@Nonnull long dateValue) {
            mDataService.updateTimeStamp(dateValue);
        }

        public void goToRegisterScreen() {
            getFlow().goTo(new RegisterScreen());
        }

        public Activity getActivity() {
            return mApplication.getActivity();
        }

        public void goToForgottenPasswordScreen() {
            getFlow().goTo(new ForgotScreen());
        }

        public void getSubscriptionInfo(String token, EndnextObserver<ResponseSubscriptionInfo> observer) {
            mSUbscribtionInfoSubscription = mDataService.subscriptionInfo(token, observer);
        }

        public void getProfile(EndlessObserver<Profile> observer) {
            // The last observeOn decides delivery, so the observer receives results on the Android
            // main thread and may touch views directly.
            mGetProfileSubscription = mDataService.getProfile().observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        @Override
        public void dropView(ChildAddView view) {
            // All three requests are cancelled before super.dropView so that no callback reaches a
            // view being detached. Each field is null until its request has been started.
            if (mSubscriptionDelChildren != null) {
                mSubscriptionDelChildren.unsubscribe();
            }
            if (mGetProfileSubscription != null) {
                mGetProfileSubscription.unsubscribe();
            }
            if (mSUbscribtionInfoSubscription != null) {
                mSUbscribtionInfoSubscription.unsubscribe();
            }
            super.dropView(view);
        }

        public void goToSelectBodyAreaScreen() {
            getFlow().replaceTo(new SelectChildScreen());
        }

        public DataService getDataService() {
            return mDataService;
        }

        public void takeAvatar(long id) {
            // The photo comes back later through the image listener registered in the constructor,
            // not as a return value.
            mCameraService.takeAvatarPhoto(id);
        }

        public String getChildPhotoPath() {
            // This is null until a photo has been taken during this presenter's lifetime.
            return mChildPhotoPath;
        }

        public AgePopupPresenter getAgePopupPresenter() {
            return mAgePopupPresenter;
        }

        public void goBack() {
            getFlow().goBack();
        }

        public Picasso getPicasso() {
            return mPicasso;
        }
    }

}
