/*
 * Registers the two nullable values held by a ChildAddScreen.Module instance with Dagger's object
 * graph, each under the string key of its type. The constructor declares ChildAddView as the one
 * members-injection target, with no static injections or included modules. getBindings then
 * contributes one provider adapter per value. Each adapter's get calls back into the same module
 * instance, so the graph hands out whatever view state and child the screen passed in, including
 * null.
 */
package com.syterix.playmama.screens.yourChild;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.data.db.datas.Child;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provides adapters.
 * Can contribute bindings and access all contributed bindings and module metadata
 * at compile-time or at runtime.
 */
public final class ChildAddScreen$Module$$ModuleAdapter extends ModuleAdapter<ChildAddScreen.Module> {
  /**
   * The "members/" prefix marks a key for field injection into ChildAddView, not for constructing
   * one.
   */
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.yourChild.ChildAddView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ChildAddScreen$Module$$ModuleAdapter() {
    // The trailing flags mirror the module annotation: the module does not override, it is
    // incomplete because it relies on bindings from MainModule, and it is a library module, so
    // unused bindings are not reported.
    super(ChildAddScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, ChildAddScreen.Module module) {
    // These keys must match exactly, generic parameter included, the strings that the Presenter's
    // inject adapter requests, or the binding stays unresolved.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.db.datas.Child", new ProvideChildProvidesAdapter(module));
  }

  /**
   * Provides @javax.annotation.Nullable() @dagger.Provides()
   * android.util.SparseArray<android.os.Parcelable> com.syterix.playmama.screens.yourChild.ChildAddScreen$Module.provideViewState()
   */
  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final ChildAddScreen.Module module;

    public ProvideViewStateProvidesAdapter(ChildAddScreen.Module module) {
      // The false flag makes this binding unscoped: every get() calls the module method again, and
      // that method returns the same stored field each time.
      super("android.util.SparseArray<android.os.Parcelable>", false, "com.syterix.playmama.screens.yourChild.ChildAddScreen.Module", "provideViewState");
      this.module = module;
      // Library marking stops the graph from flagging this binding when nothing consumes it.
      setLibrary(true);
    }

    @Override public SparseArray<Parcelable> get() {
      // This can return null, because the screen may have no saved view state.
      return module.provideViewState();
    }
  }

  /**
   * Provides @javax.annotation.Nullable() @dagger.Provides()
   * com.syterix.playmama.data.db.datas.Child com.syterix.playmama.screens.yourChild.ChildAddScreen$Module.provideChild()
   */
  public static final class ProvideChildProvidesAdapter extends ProvidesBinding<Child> implements Provider<Child> {
    private final ChildAddScreen.Module module;

    public ProvideChildProvidesAdapter(ChildAddScreen.Module module) {
      super("com.syterix.playmama.data.db.datas.Child", false, "com.syterix.playmama.screens.yourChild.ChildAddScreen.Module", "provideChild");
      this.module = module;
      setLibrary(true);
    }

    @Override public Child get() {
      // This returns null when the screen was opened without a child, which is add mode.
      return module.provideChild();
    }
  }
}
