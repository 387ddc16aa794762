/*
 * Builds GameScreen.Presenter for Dagger's runtime graph. attach looks up one binding for each
 * constructor parameter, plus a members binding for MainPresenter. getDependencies reports those
 * bindings so the graph can link and check them, and get constructs the presenter, then injects
 * the members MainPresenter declares. attach must run before get or injectMembers, because the
 * binding fields stay null until then. Each key string must match one that a module registers,
 * such as the three GameScreen.Module contributes.
 */
package com.syterix.playmama.screens.game;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.core.MainPresenter;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.camera.CameraService;
import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GameScreen.Presenter>} implementation which creates the
 * presenter through its injectable constructor and injects the members
 * declared by its supertype.
 */
public final class GameScreen$Presenter$$InjectAdapter extends Binding<GameScreen.Presenter>
        implements Provider<GameScreen.Presenter>, MembersInjector<GameScreen.Presenter> {
  private Binding<SparseArray<Parcelable>> viewState;
  private Binding<Flow> flow;
  private Binding<ActionBarOwner> actionBarOwner;
  private Binding<RestClient> restClient;
  private Binding<DataService> dataService;
  private Binding<GameItemList> gameItemList;
  private Binding<Picasso> picasso;
  private Binding<Child> child;
  private Binding<CameraService> cameraService;
  private Binding<BooleanPreference> firstGame;
  private Binding<MainPresenter> supertype;

  public GameScreen$Presenter$$InjectAdapter() {
    // The first key is used to construct the presenter and the second, prefixed "members/", to
    // inject its fields. The true flag makes this a singleton binding, matching @Singleton on the
    // presenter, so a graph hands out one presenter.
    super("com.syterix.playmama.screens.game.GameScreen$Presenter", "members/com.syterix.playmama.screens.game.GameScreen$Presenter", true, GameScreen.Presenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    viewState = (Binding<SparseArray<Parcelable>>) linker.requestBinding("android.util.SparseArray<android.os.Parcelable>", GameScreen.Presenter.class, getClass().getClassLoader());
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", GameScreen.Presenter.class, getClass().getClassLoader());
    actionBarOwner = (Binding<ActionBarOwner>) linker.requestBinding("com.ngh.arch.core.android.ActionBarOwner", GameScreen.Presenter.class, getClass().getClassLoader());
    restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", GameScreen.Presenter.class, getClass().getClassLoader());
    dataService = (Binding<DataService>) linker.requestBinding("com.syterix.playmama.data.DataService", GameScreen.Presenter.class, getClass().getClassLoader());
    gameItemList = (Binding<GameItemList>) linker.requestBinding("com.syterix.playmama.data.db.datas.GameItemList", GameScreen.Presenter.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GameScreen.Presenter.class, getClass().getClassLoader());
    child = (Binding<Child>) linker.requestBinding("com.syterix.playmama.data.db.datas.Child", GameScreen.Presenter.class, getClass().getClassLoader());
    cameraService = (Binding<CameraService>) linker.requestBinding("com.syterix.playmama.data.camera.CameraService", GameScreen.Presenter.class, getClass().getClassLoader());
    // The key begins with the qualifier annotation, so only a BooleanPreference bound with
    // @GameScreenFirstQualifier satisfies it, not an unqualified one.
    firstGame = (Binding<BooleanPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.GameScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", GameScreen.Presenter.class, getClass().getClassLoader());
    // The "members/" prefix asks for the field injector of MainPresenter rather than a way to
    // construct it.
    supertype = (Binding<MainPresenter>) linker.requestBinding("members/com.syterix.playmama.core.MainPresenter", GameScreen.Presenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve bindings for the dependencies of the
   * object this provider instantiates.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The ten constructor inputs go to getBindings because get() calls each of them. The supertype
    // binding is needed only for member injection, so it goes to the second set.
    getBindings.add(viewState);
    getBindings.add(flow);
    getBindings.add(actionBarOwner);
    getBindings.add(restClient);
    getBindings.add(dataService);
    getBindings.add(gameItemList);
    getBindings.add(picasso);
    getBindings.add(child);
    getBindings.add(cameraService);
    getBindings.add(firstGame);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GameScreen.Presenter get() {
    // The arguments must stay in the constructor's parameter order. viewState.get() may be null
    // when the screen had no saved state.
    GameScreen.Presenter result = new GameScreen.Presenter(viewState.get(), flow.get(), actionBarOwner.get(), restClient.get(), dataService.get(), gameItemList.get(), picasso.get(), child.get(), cameraService.get(), firstGame.get());
    // Fields declared in MainPresenter are set here, after construction, so they are not yet
    // available inside the presenter's constructor.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GameScreen.Presenter object) {
    // Only the supertype's members are injected, because the presenter receives all of its own
    // dependencies through its constructor.
    supertype.injectMembers(object);
  }

}
