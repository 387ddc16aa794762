/*
 * Builds and injects InformationScreen.Presenter inside a Dagger 1 graph. attach must run first:
 * it asks the Linker, by string key, for one binding per constructor argument and for a members
 * binding of the MainPresenter supertype. getDependencies reports the six constructor bindings as
 * needed by get and the supertype binding as needed by injectMembers. get then constructs the
 * Presenter from the resolved values and completes it by injecting the members it inherits.
 */
package com.syterix.playmama.screens.information;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.core.MainScreen;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.ngh.arch.core.android.ActionBarOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

public final class InformationScreen$Presenter$$InjectAdapter extends Binding<InformationScreen.Presenter> implements Provider<InformationScreen.Presenter>, MembersInjector<InformationScreen.Presenter> {
  private Binding<SparseArray<Parcelable>> viewState;
  private Binding<Flow> flow;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<RestClient> restClient;
  private Binding<DataService> dataService;
  private Binding<MainScreen.MainPresenter> mainPresenter;
  private Binding<MainPresenter> supertype;

  public InformationScreen$Presenter$$InjectAdapter() {
    // The true marks this binding as a singleton, matching @Singleton on the Presenter, so the
    // graph hands out one instance within this scope.
    super("com.syterix.playmama.screens.information.InformationScreen$Presenter", "members/com.syterix.playmama.screens.information.InformationScreen$Presenter", true, InformationScreen.Presenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key must equal the key some binding registers; this one is supplied by the
    // ProvidesBinding in InformationScreen.Module.
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", InformationScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", InformationScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", InformationScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", InformationScreen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", InformationScreen.Presenter.class, getClass().getClassLoader());
    mainPresenter = (Binding<MainScreen.MainPresenter>) linker.requestBinding("com.syterix.playmama.core.MainScreen$MainPresenter", InformationScreen.Presenter.class, getClass().getClassLoader());
    // The supertype is requested by its members key, with false so it need not declare any
    // injectable members and true marking it as a library binding.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", InformationScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(viewState);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(dataService);
    getBindings.add(mainPresenter);
    // This binding goes into the second set because it is used only by injectMembers, never as a
    // constructor argument.
    injectMembersBindings.add(supertype);
  }

  @Override
  public InformationScreen.Presenter get() {
    // The arguments follow the @Inject constructor's parameter order; viewState.get may yield null
    // because the module accepts a null view state.
    InformationScreen.Presenter result = new InformationScreen.Presenter(viewState.get(), flow.get(), actionBarOwner.get(), restClient.get(), dataService.get(), mainPresenter.get());
    // Fields declared on MainPresenter are filled only after construction, so they are still unset
    // while the constructor body runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InformationScreen.Presenter object) {
    supertype.injectMembers(object);
  }
}
