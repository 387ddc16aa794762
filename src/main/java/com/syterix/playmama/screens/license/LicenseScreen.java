/*
 * Describes the license screen for Flow and Mortar. @Layout names the view to inflate, and
 * getDaggerModule passes the screen's saved view state into a child module. The Presenter reacts
 * to the agreement popup, and both of its popup handlers navigate away and store true in the
 * agreement preference. Success leads to SelectChildScreen and cancel leads to LoginScreen.
 */
package com.syterix.playmama.screens.license;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.R;
import com.syterix.playmama.core.MainModule;
import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.sp.AgreeLicenseQualifier;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen;
import com.syterix.playmama.screens.login.LoginScreen;
import com.syterix.playmama.utils.InternetTools;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

@Layout(R.layout.bhm_license_view_layout)
public class LicenseScreen extends AppScreen {

    @Override
    public String getMortarScopeName() {
        // Every instance of this screen maps to the same scope name: the class's simple name.
        return getClass().getSimpleName();
    }

    @Override
    public Object getDaggerModule() {
        return new Module(getViewState());
    }

    @Override
    protected int getTitleResId() {
        // Zero means no title resource. LicenseView sets the action bar title from its own string
        // instead.
        return 0;
    }

    @Singleton
    public static final class Presenter extends MainPresenter<LicenseView> {

        private BooleanPreference mAgreeLicensePref;
        private InternetTools mInternetTools;

        @Inject
        protected Presenter(SparseArray<Parcelable> viewState, Flow flow, ActionBarOwner actionBarOwner, RestClient restClient,
                            InternetTools internetTools, @AgreeLicenseQualifier BooleanPreference agreeLicensePref) {
            super(viewState, flow, actionBarOwner, restClient);
            mAgreeLicensePref = agreeLicensePref;
            mInternetTools = internetTools;
        }

        @Override
        public void onPopupSuccess() {
            super.onPopupSuccess();
            getFlow().goTo(new SelectChildScreen());
            // The preference is written after navigation is requested, and onPopupCancel does the
            // same, so true is stored whichever handler runs.
            mAgreeLicensePref.set(true);
        }

        @Override
        public void onPopupCancel() {
            super.onPopupCancel();
            getFlow().goTo(new LoginScreen());
            mAgreeLicensePref.set(true);
        }

        public InternetTools getInternetTools() {
            return mInternetTools;
        }
    }

    /**
     * The module is not complete because Flow, RestClient and the presenter's other dependencies
     * come from MainModule. As a library module, provideViewState may go unrequested without an
     * error.
     */
    @dagger.Module(addsTo = MainModule.class, complete = false,
            library = true, injects = {LicenseView.class})
    public static class Module {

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
}
