/*
 * Dagger binding that builds LicenseScreen.Presenter. attach looks up the six constructor
 * dependencies and the MainPresenter members binding by key, and getDependencies reports them to
 * the graph. get then calls the constructor and injects the inherited fields. attach must run
 * before get or injectMembers, since the binding fields are null until then. The key strings must
 * match those contributed elsewhere, including the AgreeLicenseQualifier prefix that selects one
 * particular BooleanPreference.
 */
package com.syterix.playmama.screens.license;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.utils.InternetTools;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representing a constructor and member injections.
 */
public final class LicenseScreen$Presenter$$InjectAdapter extends Binding<LicenseScreen.Presenter> implements Provider<LicenseScreen.Presenter>, MembersInjector<LicenseScreen.Presenter> {
  private Binding<SparseArray<Parcelable>> viewState;
  private Binding<Flow> flow;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<RestClient> restClient;
  private Binding<InternetTools> internetTools;
  private Binding<BooleanPreference> agreeLicensePref;
  private Binding<MainPresenter> supertype;

  public LicenseScreen$Presenter$$InjectAdapter() {
    // The binding is registered under both a provision key and a members key. The true flag makes
    // it a singleton, matching @Singleton on Presenter.
    super("com.syterix.playmama.screens.license.LicenseScreen$Presenter", "members/com.syterix.playmama.screens.license.LicenseScreen$Presenter", true, LicenseScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", LicenseScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", LicenseScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", LicenseScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", LicenseScreen.Presenter.class, getClass().getClassLoader());
    internetTools = (Binding<InternetTools>) linker.requestBinding("com.syterix.playmama.utils.InternetTools", LicenseScreen.Presenter.class, getClass().getClassLoader());
    // The qualifier annotation is part of the key, so an unqualified BooleanPreference binding
    // would not satisfy this request.
    agreeLicensePref = (Binding<BooleanPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.AgreeLicenseQualifier()/com.ngh.arch.data.prefs.BooleanPreference", LicenseScreen.Presenter.class, getClass().getClassLoader());
    // Only MainPresenter's members are needed here. The two trailing flags let it have no
    // injectable members and mark it as a library binding.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", LicenseScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(viewState);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(internetTools);
    getBindings.add(agreeLicensePref);
    // The supertype goes into the members set because it only fills fields and never constructs
    // anything.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of our type.
   */
  @Override public LicenseScreen.Presenter get() {
    // Arguments must stay in the constructor's parameter order. Each get() returns whatever its
    // own binding provides, so viewState may be null.
    LicenseScreen.Presenter result = new LicenseScreen.Presenter(viewState.get(), flow.get(), actionBarOwner.get(), restClient.get(), internetTools.get(), agreeLicensePref.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(LicenseScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}
