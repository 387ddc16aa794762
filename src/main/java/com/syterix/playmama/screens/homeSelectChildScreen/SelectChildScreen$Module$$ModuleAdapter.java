package com.syterix.playmama.screens.homeSelectChildScreen;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and closer to group the module, its {@link Provides} methods, the
 * {@link Inject} fields and {@link Inject @Inject} constructors.
 */
public final class SelectChildScreen$Module$$ModuleAdapter extends ModuleAdapter<SelectChildScreen.Module> {
  /**
   * The "members/" prefix marks a members-injection key for SelectChildView.
   */
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public SelectChildScreen$Module$$ModuleAdapter() {
    // The arguments follow the @Module annotation: overrides false, complete false, library true.
    super(SelectChildScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getBindings(BindingsGroup map, SelectChildScreen.Module module) {
    // The key is the type's string form and must match the key that
    // SelectChildScreen$Presenter$$InjectAdapter requests for viewState.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
  }

  /**
   * A {@code Binding<SparseArray<Parcelable>>} which implements
   * {@link javax.inject.Provider} in case the expected parameter allows for it.
   */
  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>>
      implements Provider<SparseArray<Parcelable>> {
    private final SelectChildScreen.Module module;

    public ProvideViewStateProvidesAdapter(SelectChildScreen.Module module) {
      // true marks the binding as a singleton, matching @Singleton on provideViewState.
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen.Module", "provideViewState");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SparseArray<Parcelable> get() {
      // Each call returns the array held by this module instance, so every injection shares it.
      return module.provideViewState();
    }
  }
}
