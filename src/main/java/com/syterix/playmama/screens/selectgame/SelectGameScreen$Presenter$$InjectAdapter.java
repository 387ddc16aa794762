/*
 * Supplies Dagger with SelectGameScreen.Presenter instances. attach looks up twelve constructor
 * dependencies plus a members binding for the MainPresenter supertype, getDependencies reports
 * them so Dagger can validate and link the graph, and get builds the Presenter and then injects
 * the supertype's fields. attach must run before get or injectMembers, because every Binding field
 * stays null until the linker fills it.
 */
package com.syterix.playmama.screens.selectgame;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.MainScreen;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.UploadingContent;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.db.datas.Child;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation that will use Dagger
 * to construct instances of the {@code SelectGameScreen.Presenter} class,
 * passing in dependencies for its constructor.  In addition to
 * constructing instances, this binding implementation also provides Dagger
 * with information about the dependencies of {@code SelectGameScreen.Presenter}.
 */
public final class SelectGameScreen$Presenter$$InjectAdapter extends Binding<SelectGameScreen.Presenter> implements Provider<SelectGameScreen.Presenter>, MembersInjector<SelectGameScreen.Presenter> {
  /**
   * Each field holds the linked binding for one constructor argument; their get() values are read
   * in get().
   */
  private Binding<android.util.SparseArray<android.os.Parcelable>> viewState;
  private Binding<flow.Flow> flow;
  private Binding<com.ngh.arch.core.android.ActionBarOwner> actionBarOwner;
  private Binding<com.syterix.playmama.data.api.RestClient> restClient;
  private Binding<com.syterix.playmama.data.DataService> dataService;
  private Binding<com.squareup.otto.Bus> bus;
  private Binding<com.syterix.playmama.data.UploadingContent> uploadingContent;
  private Binding<java.lang.Integer> place;
  private Binding<com.syterix.playmama.data.db.datas.Child> child;
  private Binding<com.squareup.picasso.Picasso> picasso;
  private Binding<MainScreen.MainPresenter> mainPresenter;
  private Binding<BooleanPreference> preference;
  /**
   * Members binding used only to inject fields declared by the MainPresenter superclass.
   */
  private Binding<MainPresenter> supertype;

  /**
   * Creates a binding for Dagger to use to inject dependencies on behalf of
   * {@code SelectGameScreen.Presenter},
   * and to inject the dependencies of {@code SelectGameScreen.Presenter}'s supertypes.
   */
  public SelectGameScreen$Presenter$$InjectAdapter() {
    // The first key is used for provision and the second for members injection; true marks the
    // binding singleton, matching @Singleton on Presenter, so Dagger keeps one instance.
    super("com.syterix.playmama.screens.selectgame.SelectGameScreen$Presenter", "members/com.syterix.playmama.screens.selectgame.SelectGameScreen$Presenter", true, SelectGameScreen.Presenter.class);
  }

  /**
   * Links the dependencies of the {@code SelectGameScreen.Presenter} binding.
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each lookup passes Presenter as the type requiring the key and this adapter's class loader
    // to load the key's type.
    viewState = (Binding<android.util.SparseArray<android.os.Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<flow.Flow>) linker.requestBinding("flow.Flow", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<com.ngh.arch.core.android.ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<com.syterix.playmama.data.api.RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<com.syterix.playmama.data.DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    bus = (Binding<com.squareup.otto.Bus>) linker.requestBinding("com.squareup.otto.Bus", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    uploadingContent = (Binding<com.syterix.playmama.data.UploadingContent>) linker.requestBinding("com.syterix.playmama.data.UploadingContent", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    // This key is answered by the module's providePlace binding, and the value is unboxed into the
    // constructor's int parameter.
    place = (Binding<java.lang.Integer>) linker.requestBinding("java.lang.Integer", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    child = (Binding<com.syterix.playmama.data.db.datas.Child>) linker.requestBinding("com.syterix.playmama.data.db.datas.Child", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    picasso = (Binding<com.squareup.picasso.Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    // Nested classes appear in keys under their binary name with '$', so the string must keep that
    // form.
    mainPresenter = (Binding<MainScreen.MainPresenter>) linker.requestBinding("com.syterix.playmama.core.MainScreen$MainPresenter", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    // The qualifier annotation is part of the key, so only a BooleanPreference bound with
    // SelectGameScreenFirstQualifier satisfies it, not an unqualified one.
    preference = (Binding<BooleanPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.SelectGameScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", SelectGameScreen.Presenter.class, getClass().getClassLoader());
    // The extra flags say MainPresenter is not required to declare injectable members and is
    // treated as a library binding.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", SelectGameScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of the type to {@code getBindings} or {@code injectMembersBindings}.
   * {@inheritDoc}
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(viewState);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(dataService);
    getBindings.add(bus);
    getBindings.add(uploadingContent);
    getBindings.add(place);
    getBindings.add(child);
    getBindings.add(picasso);
    getBindings.add(mainPresenter);
    getBindings.add(preference);
    // The supertype binding goes into the members set because it fills fields of an existing
    // object rather than supplying a constructor argument.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code SelectGameScreen.Presenter}.
   * {@inheritDoc}
   */
  @Override public SelectGameScreen.Presenter get() {
    // Argument order must match the @Inject constructor's parameter list exactly; reordering
    // either side would pass values into the wrong parameters or fail to compile.
    SelectGameScreen.Presenter result = new SelectGameScreen.Presenter(viewState.get(), flow.get(), actionBarOwner.get(), restClient.get(), dataService.get(), bus.get(), uploadingContent.get(), place.get(), child.get(), picasso.get(), mainPresenter.get(), preference.get());
    // Field injection happens after construction, so superclass fields are not yet set while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members declared by the supertypes into the given instance.
   * {@inheritDoc}
   */
  @Override public void injectMembers(SelectGameScreen.Presenter object) {
    // Only supertype members are injected, since Presenter declares no @Inject fields of its own.
    supertype.injectMembers(object);
  }
}
