package com.syterix.playmama.screens.forgotStep2;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.ngh.arch.core.android.ActionBarOwner;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for {@code ForgotStep2Screen.Presenter} instances that have both
 * constructor-injected and field- or method-injected
 * members</p>.
 *
 * <strong>Injection Inheritance Labels</strong>:</p><ul>
 *   <li>(c) receive constructor parameters</li>
 *   <li>(f) receive field injections</li>
 *   <li>(m) receive method injections</li>
 *   <li>(s) received from a superclass</li>
 * </ul>
 */
public final class ForgotStep2Screen$Presenter$$InjectAdapter extends Binding<ForgotStep2Screen.Presenter> implements Provider<ForgotStep2Screen.Presenter>, MembersInjector<ForgotStep2Screen.Presenter> {
   private Binding<SparseArray<Parcelable>> viewState;
   private Binding<Flow> flow;
   private Binding<ActionBarOwner> actionBarOwner;
   private Binding<RestClient> restClient;
   private Binding<DataService> dataService;
   private Binding<String> email;
   private Binding<MainPresenter> supertype;

  public ForgotStep2Screen$Presenter$$InjectAdapter() {
    // The third argument, true, makes this a singleton binding, matching @Singleton on Presenter.
    // Within one graph a single Presenter is reused.
    super("com.syterix.playmama.screens.forgotStep2.ForgotStep2Screen$Presenter", "members/com.syterix.playmama.screens.forgotStep2.ForgotStep2Screen$Presenter", true, ForgotStep2Screen.Presenter.class);
  }

  /**
   * Used by the graph to initially link all the bindings to each other.
   */
  @Override public void attach(Linker linker) {
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", ForgotStep2Screen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", ForgotStep2Screen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", ForgotStep2Screen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", ForgotStep2Screen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", ForgotStep2Screen.Presenter.class, getClass().getClassLoader());
    email = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=login_email)/java.lang.String", ForgotStep2Screen.Presenter.class, getClass().getClassLoader());
    // The last two arguments, false and true, mean MainPresenter does not need its own @Inject
    // members and is treated as a library binding. Without them, linking would fail when the
    // superclass has nothing to inject.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", ForgotStep2Screen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used by the graph to gather all of the dependencies for this
   * binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings. The superclass member injection goes into
    // injectMembersBindings, so the graph links both before get() is called.
    getBindings.add(viewState);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(dataService);
    getBindings.add(email);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override public ForgotStep2Screen.Presenter get() {
    // Arguments follow the order of the Presenter constructor parameters. Reordering them here
    // without changing the constructor would pass the wrong objects.
    ForgotStep2Screen.Presenter result = new ForgotStep2Screen.Presenter(viewState.get(), flow.get(), actionBarOwner.get(), restClient.get(), dataService.get(), email.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields and methods in the
   * given instance, optionally supported by the supplied target instance.
   */
  @Override public void injectMembers(ForgotStep2Screen.Presenter object) {
    // Presenter declares no @Inject fields or methods of its own, so member injection only
    // delegates to MainPresenter's members.
    supertype.injectMembers(object);
  }
}
