/*
 * Registers StatisticScreen.Module with Dagger's object graph: getBindings adds one provider that
 * answers requests for SparseArray<Parcelable> by calling the module's provideViewState, so the
 * injected StatisticView receives the screen's saved view state.
 */
package com.syterix.playmama.screens.statistic;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * This adapter for StatisticScreen.Module mirrors the annotation: not complete, library, with
 * StatisticView as the only injection target.
 */
public final class StatisticScreen$Module$$ModuleAdapter extends ModuleAdapter<StatisticScreen.Module> {
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.statistic.StatisticView" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public StatisticScreen$Module$$ModuleAdapter() {
    // The false before INCLUDES means this module may not override bindings from other modules.
    super(StatisticScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, StatisticScreen.Module module) {
    // Dagger looks bindings up by this key string, so it must equal the injected field's type
    // exactly.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
  }

  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>>
      implements Provider<SparseArray<Parcelable>> {
    private final StatisticScreen.Module module;

    public ProvideViewStateProvidesAdapter(StatisticScreen.Module module) {
      // The true argument makes the binding a singleton, so provideViewState runs once per graph
      // and each injection shares the same array.
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.statistic.StatisticScreen.Module", "provideViewState");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SparseArray<Parcelable> get() {
      return module.provideViewState();
    }
  }
}
