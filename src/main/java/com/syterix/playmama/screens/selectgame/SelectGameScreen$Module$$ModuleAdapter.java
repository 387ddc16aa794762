/*
 * Connects SelectGameScreen.Module to Dagger's object graph. The constructor registers the module
 * class, the single members-injection entry point and its flags, and getBindings adds three
 * provider bindings keyed by type string. Each nested adapter holds the module instance and, on
 * get(), calls the matching module method, so the view state, place and Child are whatever the
 * module was built with. The key strings here are the ones the Presenter's inject adapter
 * requests, so the two must stay identical.
 */
package com.syterix.playmama.screens.selectgame;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.data.db.datas.Child;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SelectGameScreen$Module$$ModuleAdapter extends ModuleAdapter<com.syterix.playmama.screens.selectgame.SelectGameScreen.Module> {
  /**
   * The "members/" prefix makes this a members-injection key, meaning Dagger may inject fields of
   * SelectGameView through this module, not construct it.
   */
  private static final String[] INJECTS = {
    "members/com.syterix.playmama.screens.selectgame.SelectGameView",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SelectGameScreen$Module$$ModuleAdapter() {
    // complete=false lets this module leave dependencies such as Flow to the graph it is added to,
    // and library=true stops Dagger from rejecting bindings that nothing here consumes.
    super(com.syterix.playmama.screens.selectgame.SelectGameScreen.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, com.syterix.playmama.screens.selectgame.SelectGameScreen.Module module) {
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
    // The int place is boxed and registered under the plain java.lang.Integer key, so a request
    // for that key in this graph is answered by providePlace.
    map.contributeProvidesBinding("java.lang.Integer", new ProvidePlaceProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.db.datas.Child", new ProvideChildProvidesAdapter(module));
  }

  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<android.util.SparseArray<android.os.Parcelable>>
      implements Provider<android.util.SparseArray<android.os.Parcelable>> {
    private final com.syterix.playmama.screens.selectgame.SelectGameScreen.Module module;

    public ProvideViewStateProvidesAdapter(com.syterix.playmama.screens.selectgame.SelectGameScreen.Module module) {
      // Arguments are the provide key, false for a non-singleton binding, and the module class and
      // method name that identify where the binding comes from.
      super("android.util.SparseArray<android.os.Parcelable>", false, "com.syterix.playmama.screens.selectgame.SelectGameScreen.Module", "provideViewState");
      this.module = module;
      setLibrary(true);
    }

    @Override public android.util.SparseArray<android.os.Parcelable> get() {
      // Since the binding is not singleton, each get() calls provideViewState again; it returns
      // the same stored array, which may be null.
      return module.provideViewState();
    }
  }

  public static final class ProvidePlaceProvidesAdapter extends ProvidesBinding<java.lang.Integer>
      implements Provider<java.lang.Integer> {
    private final com.syterix.playmama.screens.selectgame.SelectGameScreen.Module module;

    public ProvidePlaceProvidesAdapter(com.syterix.playmama.screens.selectgame.SelectGameScreen.Module module) {
      super("java.lang.Integer", false, "com.syterix.playmama.screens.selectgame.SelectGameScreen.Module", "providePlace");
      this.module = module;
      setLibrary(true);
    }

    @Override public java.lang.Integer get() {
      // providePlace returns an int, which is boxed to Integer on return.
      return module.providePlace();
    }
  }

  public static final class ProvideChildProvidesAdapter extends ProvidesBinding<com.syterix.playmama.data.db.datas.Child>
      implements Provider<com.syterix.playmama.data.db.datas.Child> {
    private final com.syterix.playmama.screens.selectgame.SelectGameScreen.Module module;

    public ProvideChildProvidesAdapter(com.syterix.playmama.screens.selectgame.SelectGameScreen.Module module) {
      super("com.syterix.playmama.data.db.datas.Child", false, "com.syterix.playmama.screens.selectgame.SelectGameScreen.Module", "provideChild");
      this.module = module;
      setLibrary(true);
    }

    @Override public com.syterix.playmama.data.db.datas.Child get() {
      return module.provideChild();
    }
  }
}
