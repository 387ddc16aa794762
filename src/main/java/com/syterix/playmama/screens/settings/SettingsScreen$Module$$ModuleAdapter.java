/*
 * Registers StatisticScreen.Module with Dagger's object graph: getBindings adds one provider that
 * answers requests for SparseArray<Parcelable> by calling the module's provideViewState, so the
 * injected StatisticView receives the screen's saved view state.
 */
package com.syterix.playmama.screens.settings;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * This adapter for SettingsScreen.Module mirrors the annotation: not complete, library, with
 * SettingsView as the only injection target.
 */
public final class SettingsScreen$Module$$ModuleAdapter extends ModuleAdapter<SettingsScreen.Module> {
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.settings.SettingsView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingsScreen$Module$$ModuleAdapter() {
    // The false before INCLUDES means this module may not override bindings from other modules.
    super(SettingsScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, SettingsScreen.Module module) {
    // Dagger finds bindings by this key string, so it must match the injected type exactly.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
  }

  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>>
      implements Provider<SparseArray<Parcelable>> {
    private final SettingsScreen.Module module;

    public ProvideViewStateProvidesAdapter(SettingsScreen.Module module) {
      // The true argument makes the binding a singleton, so provideViewState runs once per graph
      // and every injection shares its result.
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.settings.SettingsScreen.Module", "provideViewState");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SparseArray<Parcelable> get() {
      return module.provideViewState();
    }
  }
}
