/*
 * Registers LoginScreen.Module with Dagger's runtime. It lists LoginView and RegisterView as the
 * types this module can members-inject, and it contributes one binding that returns the module's
 * saved view state. The last two constructor flags mark the module as not complete and as a
 * library, which matches the annotation on the module.
 */
package com.syterix.playmama.screens.login;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class LoginScreen$Module$$ModuleAdapter extends ModuleAdapter<LoginScreen.Module> {
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.login.LoginView", "members/com.syterix.playmama.screens.register.RegisterView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LoginScreen$Module$$ModuleAdapter() {
    super(LoginScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, LoginScreen.Module module) {
    // The key is the full generic type name. The Presenter inject adapter requests this exact
    // string, so the two must match character for character.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
  }

  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final LoginScreen.Module module;

    public ProvideViewStateProvidesAdapter(LoginScreen.Module module) {
      // The arguments are the key, false for "not a singleton" (so each get asks the module
      // again), and the module class and method that serve as the binding's origin.
      super("android.util.SparseArray<android.os.Parcelable>", false, "com.syterix.playmama.screens.login.LoginScreen.Module", "provideViewState");
      this.module = module;
      setLibrary(true);
    }

    @Override public SparseArray<Parcelable> get() {
      // This returns whatever the module holds, including null when the screen had no saved state.
      return module.provideViewState();
    }
  }
}
