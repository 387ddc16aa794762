/*
 * Builds SelectChildScreen.Presenter for the Dagger 1 object graph. attach must run first: it asks
 * the Linker for a Binding for each constructor argument, keyed by type name with any qualifier
 * annotation prefixed, plus a members binding for MainPresenter. getDependencies reports those
 * bindings to the graph. get calls the Presenter constructor with their current values and then
 * calls injectMembers, which hands the new object to the MainPresenter members binding.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.UploadingContent;
import com.syterix.playmama.data.api.RestClient;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.IntPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<Presenter>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Injecting the Constructor {@code @Inject} constructor</li>
 * </ul>
 */
public final class SelectChildScreen$Presenter$$InjectAdapter extends Binding<SelectChildScreen.Presenter>
    implements Provider<SelectChildScreen.Presenter>, MembersInjector<SelectChildScreen.Presenter> {
  /**
   * Each field holds the Binding resolved in attach and is null before attach runs.
   */
  private Binding<SparseArray<Parcelable>> viewState;
  private Binding<Flow> flow;
  private Binding<DataService> dataService;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<RestClient> restClient;
  private Binding<UploadingContent> uploadingContent;
  private Binding<IntPreference> timeIntervalPref;
  private Binding<IntPreference> bodyAreaQualifier;
  private Binding<Picasso> picasso;
  private Binding<BooleanPreference> firstOnHome;
  private Binding<MainPresenter> supertype;

  public SelectChildScreen$Presenter$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching the @Singleton annotation on
    // Presenter.
    super("com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen$Presenter", "members/com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen$Presenter", true, SelectChildScreen.Presenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    uploadingContent = (Binding<UploadingContent>) linker.requestBinding("com.syterix.playmama.data.UploadingContent", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    // Both IntPreference keys have the same type and differ only in the qualifier prefix, which is
    // how the graph can supply two different preferences.
    timeIntervalPref = (Binding<IntPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.TimeWorkoutIntervalQualifier()/com.ngh.arch.data.prefs.IntPreference", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    bodyAreaQualifier = (Binding<IntPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.BodyAreaQualifier()/com.ngh.arch.data.prefs.IntPreference", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    firstOnHome = (Binding<BooleanPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.HomeScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", SelectChildScreen.Presenter.class, getClass().getClassLoader());
    // The members/ key asks only for injection into the MainPresenter part of an existing object,
    // not for a way to construct one.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", SelectChildScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings, while the superclass binding goes into
    // injectMembersBindings because it only fills fields after construction.
    getBindings.add(viewState);
    getBindings.add(flow);
    getBindings.add(dataService);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(uploadingContent);
    getBindings.add(timeIntervalPref);
    getBindings.add(bodyAreaQualifier);
    getBindings.add(picasso);
    getBindings.add(firstOnHome);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelectChildScreen.Presenter get() {
    // Arguments must keep the constructor's parameter order; timeIntervalPref and
    // bodyAreaQualifier are both IntPreference, so swapping them would compile but hand each
    // preference to the wrong field.
    SelectChildScreen.Presenter result = new SelectChildScreen.Presenter(viewState.get(), flow.get(), dataService.get(), actionBarOwner.get(), restClient.get(), uploadingContent.get(), timeIntervalPref.get(), bodyAreaQualifier.get(), picasso.get(), firstOnHome.get());
    // Members are injected after the constructor returns, so the constructor cannot rely on
    // MainPresenter's injected fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelectChildScreen.Presenter object) {
    // Presenter adds no injectable fields of its own, so member injection is only MainPresenter's.
    supertype.injectMembers(object);
  }

}
