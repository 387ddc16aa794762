/*
 * Builds LoginScreen.Presenter for Dagger's runtime. attach looks up six constructor dependencies
 * plus the MainPresenter members binding by key through the Linker. getDependencies reports them
 * so the graph can link them. get calls the constructor with the six resolved values and then runs
 * members injection, which only delegates to MainPresenter's binding. attach must run before get
 * or injectMembers, because every Binding field stays null until then.
 */
package com.syterix.playmama.screens.login;

import android.app.Application;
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

public final class LoginScreen$Presenter$$InjectAdapter extends Binding<LoginScreen.Presenter> implements Provider<LoginScreen.Presenter>, MembersInjector<LoginScreen.Presenter> {
  private Binding<SparseArray<Parcelable>> viewState;
  private Binding<Application> application;
  private Binding<Flow> flow;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<RestClient> restClient;
  private Binding<DataService> dataService;
  private Binding<MainPresenter> supertype;

  public LoginScreen$Presenter$$InjectAdapter() {
    // The arguments are the provide key, the members key, true for singleton (matching @Singleton
    // on Presenter), and the class used when reporting errors.
    super("com.syterix.playmama.screens.login.LoginScreen$Presenter", "members/com.syterix.playmama.screens.login.LoginScreen$Presenter", true, LoginScreen.Presenter.class);
  }

  @Override public void attach(Linker linker) {
    // This key is the same string LoginScreen.Module's adapter contributes, so the nullable saved
    // view state arrives here.
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", LoginScreen.Presenter.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", LoginScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", LoginScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", LoginScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", LoginScreen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", LoginScreen.Presenter.class, getClass().getClassLoader());
    // The members/ prefix asks for MainPresenter's field-injection binding instead of a provider.
    // The two flags allow the superclass to have no injections and mark the request as library.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", LoginScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings, while the superclass binding goes only into
    // injectMembersBindings, because it is never asked for an instance.
    getBindings.add(viewState);
    getBindings.add(application);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(dataService);
    injectMembersBindings.add(supertype);
  }

  @Override public LoginScreen.Presenter get() {
    // The order of these arguments must match the Presenter constructor's parameters: viewState,
    // application, flow, actionBarOwner, restClient, dataService.
    LoginScreen.Presenter result = new LoginScreen.Presenter(viewState.get(), application.get(), flow.get(), actionBarOwner.get(), restClient.get(), dataService.get());
    // Members injection runs after construction, so superclass fields are not yet set while the
    // constructor body runs.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LoginScreen.Presenter object) {
    // Presenter declares no injected fields of its own, so only the MainPresenter members are
    // filled.
    supertype.injectMembers(object);
  }
}
