/*
 * Registers the favourites screen module with Dagger's runtime graph: the constructor declares it
 * an incomplete library module that injects FaveGamesView, and getBindings adds one provider for
 * the screen's saved view state, which calls provideViewState on the module instance.
 */
package com.syterix.playmama.screens.favouritesGames;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Generated for com.syterix.playmama.screens.favouritesGames.FaveGamesScreen$Module
 *
 */
public final class FaveGamesScreen$Module$$ModuleAdapter extends ModuleAdapter<FaveGamesScreen.Module> {

  /**
   * The "members/" key lets the graph inject fields of FaveGamesView, matching the module's
   * injects list.
   */
  private static final String[] INJECTS =
      new String[] { "members/com.syterix.playmama.screens.favouritesGames.FaveGamesView", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public FaveGamesScreen$Module$$ModuleAdapter() {
    super(FaveGamesScreen.Module.class, INJECTS, STATIC_INJECTIONS,
          false /*overrides*/,
          INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, FaveGamesScreen.Module module) {
    // The key string is the binding's lookup name; the presenter adapter requests this same
    // string, so both must stay identical.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
  }

  /**
   * Manages a provider Binding for {@link FaveGamesScreen.Module#provideViewState()}.
   * The Binding provider method has no dependencies.
   */
  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final FaveGamesScreen.Module module;

    public ProvideViewStateProvidesAdapter(FaveGamesScreen.Module module) {
      // The true flag marks the binding as a singleton, matching @Singleton on provideViewState,
      // so one value is shared within the scope.
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.favouritesGames.FaveGamesScreen.Module", "provideViewState");
      this.module = module;
      setLibrary(true);
    }

    @Override public SparseArray<Parcelable> get() {
      return module.provideViewState();
    }
  }
}
