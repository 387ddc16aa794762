/*
 * Builds FaveGamesScreen.Presenter for Dagger at runtime. attach must run first: it resolves a
 * binding for each of the six constructor arguments plus a members binding for MainPresenter.
 * getDependencies reports those bindings for graph validation. get then calls the constructor with
 * each binding's current value and injects inherited fields through the MainPresenter binding.
 */
package com.syterix.playmama.screens.favouritesGames;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.ngh.arch.core.android.ActionBarOwner;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link FaveGamesScreen.Presenter}.
 *
 */
public final class FaveGamesScreen$Presenter$$InjectAdapter extends Binding<FaveGamesScreen.Presenter> implements Provider<FaveGamesScreen.Presenter>, MembersInjector<FaveGamesScreen.Presenter> {
  private Binding<SparseArray<Parcelable>> viewState;
  private Binding<Flow> flow;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<RestClient> restClient;
  private Binding<DataService> dataService;
  private Binding<Picasso> picasso;
  private Binding<MainPresenter> supertype;

  public FaveGamesScreen$Presenter$$InjectAdapter() {
    // The first key is what other adapters request for the presenter and the second is for field
    // injection; true marks it as a singleton to match @Singleton on the class.
    super("com.syterix.playmama.screens.favouritesGames.FaveGamesScreen$Presenter", "members/com.syterix.playmama.screens.favouritesGames.FaveGamesScreen$Presenter", true, FaveGamesScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key must match its provider's key exactly; this one is supplied by the screen module's
    // view-state binding.
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", FaveGamesScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", FaveGamesScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", FaveGamesScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", FaveGamesScreen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", FaveGamesScreen.Presenter.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FaveGamesScreen.Presenter.class, getClass().getClassLoader());
    // The trailing flags let this members binding resolve even when MainPresenter declares no
    // injectable fields of its own.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", FaveGamesScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(viewState);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(dataService);
    getBindings.add(picasso);
    // supertype goes in the members set rather than the get set because it only fills fields of an
    // existing object and never constructs one.
    injectMembersBindings.add(supertype);
  }

  @Override public FaveGamesScreen.Presenter get() {
    FaveGamesScreen.Presenter result = new FaveGamesScreen.Presenter(viewState.get(), flow.get(), actionBarOwner.get(), restClient.get(), dataService.get(), picasso.get());
    // Field injection runs after construction, so values from MainPresenter's injected fields are
    // not yet set inside the constructor.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FaveGamesScreen.Presenter object) {
    supertype.injectMembers(object);
  }

}
