/*
 * Exposes to the Dagger 1 object graph the two values held by a ForgotStep2Screen.Module: the
 * saved view state and the login email. The constructor passes the module's metadata to
 * ModuleAdapter. getBindings registers one ProvidesBinding per @Provides method under its string
 * key. Each binding's get() calls back into the module instance it was built with.
 */
package com.syterix.playmama.screens.forgotStep2;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Registers the {@code @Provides} bindings of {@code ForgotStep2Screen.Module}.
 */
public final class ForgotStep2Screen$Module$$ModuleAdapter extends ModuleAdapter<ForgotStep2Screen.Module> {

  /**
   * This is the module's single entry point, given as a members-injection key for ForgotStep2View
   * to match injects = ForgotStep2View.class.
   */
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.forgotStep2.ForgotStep2View", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public ForgotStep2Screen$Module$$ModuleAdapter() {
    // These flags mirror the annotation. complete is false because dependencies such as Flow are
    // resolved from the MainModule graph this module adds to. library is true so bindings nobody
    // consumes are not reported.
    super(ForgotStep2Screen.Module.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */ );
  }

  @Override public void getBindings(BindingsGroup map, ForgotStep2Screen.Module module) {
    // Each key must equal the string consumers request, as the presenter adapter does. The email
    // key carries the Named qualifier text, so it stays separate from any unqualified String
    // binding.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=login_email)/java.lang.String", new ProvideEmailProvidesAdapter(module));
  }

  /**
   * A factory of {@code SparseArray<Parcelable>} instances from a {@code @Provides}-annotated method.</p>
   */
  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final ForgotStep2Screen.Module module;

    public ProvideViewStateProvidesAdapter(ForgotStep2Screen.Module module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideViewState. The last two arguments identify the module class and method this binding
      // wraps.
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.forgotStep2.ForgotStep2Screen.Module", "provideViewState");
      this.module = module;
      setLibrary(true);
    }

    @Override public SparseArray<Parcelable> get() {
      return module.provideViewState();
    }
  }

  /**
   * A factory of {@code java.lang.String} instances from a {@code @Provides}-annotated method.</p>
   */
  public static final class ProvideEmailProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final ForgotStep2Screen.Module module;

    public ProvideEmailProvidesAdapter(ForgotStep2Screen.Module module) {
      // The key here must match the presenter's request for the Named login_email String exactly,
      // including the qualifier's value=login_email form.
      super("@javax.inject.Named(value=login_email)/java.lang.String", true, "com.syterix.playmama.screens.forgotStep2.ForgotStep2Screen.Module", "provideEmail");
      this.module = module;
      setLibrary(true);
    }

    @Override public String get() {
      return module.provideEmail();
    }
  }
}
