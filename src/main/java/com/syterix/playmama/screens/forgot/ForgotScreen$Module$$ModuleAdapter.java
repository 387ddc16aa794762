/*
 * Registers the single provider of ForgotScreen.Module, the nullable view state, with the Dagger
 * graph under the SparseArray<Parcelable> key. It also declares ForgotView as a members-injection
 * target. get() forwards to the module instance passed to getBindings.
 */
package com.syterix.playmama.screens.forgot;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ForgotScreen$Module$$ModuleAdapter extends ModuleAdapter<ForgotScreen.Module> {
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.forgot.ForgotView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ForgotScreen$Module$$ModuleAdapter() {
    // overrides = false, complete = false, library = true, as in the module annotation.
    super(ForgotScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, ForgotScreen.Module module) {
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
  }

  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final ForgotScreen.Module module;

    public ProvideViewStateProvidesAdapter(ForgotScreen.Module module) {
      // Not singleton, so each request calls provideViewState again, which returns the same stored
      // reference each time.
      super("android.util.SparseArray<android.os.Parcelable>", false, "com.syterix.playmama.screens.forgot.ForgotScreen.Module", "provideViewState");
      this.module = module;
      // Marked as library so that the graph does not reject the binding if nothing injects it.
      setLibrary(true);
    }

    @Override public SparseArray<Parcelable> get() {
      return module.provideViewState();
    }
  }
}
