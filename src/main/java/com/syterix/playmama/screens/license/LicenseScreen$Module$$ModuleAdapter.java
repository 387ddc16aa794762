/*
 * Dagger adapter for LicenseScreen.Module. It declares LicenseView as the module's injection entry
 * point and contributes one binding: the screen's saved view state, keyed by the
 * SparseArray<Parcelable> type string. The Presenter's adapter requests that same key, so the two
 * strings must stay identical.
 */
package com.syterix.playmama.screens.license;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link LicenseScreen.Module}.
 */
public final class LicenseScreen$Module$$ModuleAdapter extends ModuleAdapter<LicenseScreen.Module> {
  private static final String[] INJECTS = new String[] {
    "members/com.syterix.playmama.screens.license.LicenseView", 
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public LicenseScreen$Module$$ModuleAdapter() {
    // The arguments follow the module annotation: no overrides and no includes. It is not
    // complete, because it relies on MainModule bindings, and it is a library module.
    super(LicenseScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, LicenseScreen.Module module) {
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
  }

  /**
   * Binding that provides the view state through {@link LicenseScreen.Module#provideViewState()}.
   */
  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final LicenseScreen.Module module;

    public ProvideViewStateProvidesAdapter(LicenseScreen.Module module) {
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.license.LicenseScreen.Module", "provideViewState");
      this.module = module;
      // A library binding is not reported as unused when nothing in the graph requests it.
      setLibrary(true);
    }

    /**
     * Delegates to the module on each call, and the module may return null when the screen had no
     * saved state.
     */
    @Override public SparseArray<Parcelable> get() {
      return module.provideViewState();
    }
  }
}
