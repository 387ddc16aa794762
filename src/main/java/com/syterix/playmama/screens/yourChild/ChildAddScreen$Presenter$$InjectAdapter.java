/*
 * Builds ChildAddScreen.Presenter and injects its fields for Dagger's runtime graph. attach must
 * run first: it asks the linker for one binding per constructor argument, plus a members binding
 * for MainPresenter, each keyed by a type-name string. getDependencies reports the nine
 * constructor bindings and the MainPresenter binding so the graph can validate them. get then
 * pulls each value in constructor order, constructs the presenter and runs the superclass's field
 * injection on the new instance.
 */
package com.syterix.playmama.screens.yourChild;

import android.app.Application;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.camera.CameraService;
import com.syterix.playmama.data.db.datas.Child;
import com.ngh.arch.core.android.ActionBarOwner;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ChildAddScreen.Presenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting the fields of the {@code ChildAddScreen.Presenter} type.
 * </ul>
 *
 */
public final class ChildAddScreen$Presenter$$InjectAdapter extends Binding<ChildAddScreen.Presenter> implements Provider<ChildAddScreen.Presenter>, MembersInjector<ChildAddScreen.Presenter> {
  private Binding<SparseArray<Parcelable>> viewState;
  private Binding<Application> application;
  private Binding<Flow> flow;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<RestClient> restClient;
  private Binding<DataService> dataService;
  private Binding<CameraService> cameraService;
  private Binding<Child> child;
  private Binding<Picasso> picasso;
  private Binding<MainPresenter> supertype;

  public ChildAddScreen$Presenter$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on Presenter, so the graph
    // caches one instance per scope.
    super("com.syterix.playmama.screens.yourChild.ChildAddScreen$Presenter", "members/com.syterix.playmama.screens.yourChild.ChildAddScreen$Presenter", true, ChildAddScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The view state and child keys are served by ChildAddScreen's module, so those two values may
    // be null when get runs.
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    cameraService = (Binding<CameraService>) linker.requestBinding("com.syterix.playmama.data.camera.CameraService", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    child = (Binding<Child>) linker.requestBinding("com.syterix.playmama.data.db.datas.Child", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChildAddScreen.Presenter.class, getClass().getClassLoader());
    // The two extra flags mean the superclass is not required to have injectable members and the
    // binding counts as library, so an unused result is not reported.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", ChildAddScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies of the bindings managed by
   * this instance.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(viewState);
    getBindings.add(application);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(dataService);
    getBindings.add(cameraService);
    getBindings.add(child);
    getBindings.add(picasso);
    // The supertype goes in the members set because it is used only through injectMembers and
    // never to construct an instance.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully-provisioned instance satisfying the contract for
   * {@code Provider<ChildAddScreen.Presenter>}.
   */
  @Override public ChildAddScreen.Presenter get() {
    // The argument order must match Presenter's constructor exactly. The fields are set only by
    // attach, so calling get before attach has run fails on the first binding.
    ChildAddScreen.Presenter result = new ChildAddScreen.Presenter(viewState.get(), application.get(), flow.get(), actionBarOwner.get(), restClient.get(), dataService.get(), cameraService.get(), child.get(), picasso.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<ChildAddScreen.Presenter>}.
   */
  @Override public void injectMembers(ChildAddScreen.Presenter object) {
    // Only MainPresenter's fields are injected here, because every Presenter dependency arrives
    // through its constructor.
    supertype.injectMembers(object);
  }

}
