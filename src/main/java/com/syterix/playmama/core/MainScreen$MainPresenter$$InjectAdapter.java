/*
 * Supplies MainPresenter instances to the Dagger object graph. attach resolves one binding for
 * each constructor argument, plus a members binding for the Presenter supertype. getDependencies
 * reports these bindings to the graph for validation. get builds the presenter and then runs
 * supertype member injection. attach must run before get or injectMembers, because the binding
 * fields stay null until then.
 */
package com.syterix.playmama.core;

import android.app.Application;

import com.syterix.playmama.core.MainScreen.MainPresenter;
import com.syterix.playmama.core.navigation.FlowController;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates {@code MainPresenter} through its {@code @Inject} constructor.
 */
public final class MainScreen$MainPresenter$$InjectAdapter
        extends Binding<MainPresenter> implements Provider<MainPresenter>, MembersInjector<MainPresenter> {
  private Binding<Parcer<Object>> parcer;
  private Binding<FlowController> flowController;
  private Binding<Application> application;
  private Binding<BooleanPreference> agreeLicensePref;
  private Binding<DataService> dataService;
  private Binding<RestClient> restClient;
  private Binding<Bus> bus;
  private Binding<Presenter> supertype;

  public MainScreen$MainPresenter$$InjectAdapter() {
    // The first key serves get and the "members/" key serves injectMembers. The true flag marks
    // this binding as a singleton, matching @Singleton on MainPresenter, so the graph reuses one
    // instance.
    super("com.syterix.playmama.core.MainScreen$MainPresenter", "members/com.syterix.playmama.core.MainScreen$MainPresenter", true, MainPresenter.class);
  }

  @Override public void attach(Linker linker) {
    parcer = (Binding<Parcer<Object>>) linker.requestBinding("flow.Parcer<java.lang.Object>", MainPresenter.class, getClass().getClassLoader());
    flowController = (Binding<FlowController>) linker.requestBinding("com.syterix.playmama.core.navigation.FlowController", MainPresenter.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", MainPresenter.class, getClass().getClassLoader());
    // The key is prefixed with the AgreeLicenseQualifier annotation, so this resolves the
    // qualified preference rather than an unqualified BooleanPreference binding.
    agreeLicensePref = (Binding<BooleanPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.AgreeLicenseQualifier()/com.ngh.arch.data.prefs.BooleanPreference", MainPresenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", MainPresenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", MainPresenter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MainPresenter.class, getClass().getClassLoader());
    // The trailing false and true are mustHaveInjections and library, so Presenter is accepted
    // even if it declares no injectable fields.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.syterix.playmama.core.Presenter", MainPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor arguments go into getBindings and the supertype into injectMembersBindings, which
   * lets the graph check that all of them can be satisfied.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parcer);
    getBindings.add(flowController);
    getBindings.add(application);
    getBindings.add(agreeLicensePref);
    getBindings.add(dataService);
    getBindings.add(restClient);
    getBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override public MainPresenter get() {
    // Argument order must match the MainPresenter constructor exactly. Each get() returns whatever
    // instance that dependency's own binding and scope supply.
    MainPresenter result = new MainPresenter(parcer.get(), flowController.get(), application.get(), agreeLicensePref.get(), dataService.get(), restClient.get(), bus.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MainPresenter object) {
    // Only members declared on the Presenter supertype are injected here; MainPresenter receives
    // its own dependencies through the constructor.
    supertype.injectMembers(object);
  }
}
