/*
 * Registers the three @Provides methods of GameScreen.Module with Dagger's runtime graph, each
 * under the string key of its return type. getBindings gives the binding group one adapter per
 * method. Each adapter keeps the module instance, and its get() calls the matching provide method,
 * so values are read from the module's fields when they are looked up. The constructor passes the
 * module's metadata: GameView is the one injected type, and the module has no static injections
 * and no includes.
 */
package com.syterix.playmama.screens.game;

import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods and their details for 
 * {@code com.syterix.playmama.screens.game.GameScreen.Module}.
 */
public final class GameScreen$Module$$ModuleAdapter extends ModuleAdapter<GameScreen.Module> {
  /** The member-injection keys of the types this module injects. */
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.game.GameView", };

  /** The classes whose static members this module injects. */
  private static final Class<?>[] STATIC_INJECTIONS = { };

  /** The modules this module includes. */
  private static final Class<?>[] INCLUDES = { };

  public GameScreen$Module$$ModuleAdapter() {
    // The trailing false and true mirror complete = false and library = true on the module
    // annotation, so bindings this module lacks may come from the graph it is added to.
    super(GameScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, GameScreen.Module module) {
    // Consumers find these bindings only by exact key text. GameScreen.Presenter's attach requests
    // these same three strings.
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.db.datas.GameItemList", new ProvideGameProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.db.datas.Child", new ProvideChildProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameScreen.Module#provideViewState()
   */
  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final GameScreen.Module module;

    public ProvideViewStateProvidesAdapter(GameScreen.Module module) {
      // The second argument, true, marks this binding as a singleton, matching @Singleton on
      // provideViewState. The other two adapters pass false.
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.game.GameScreen.Module", "provideViewState");
      this.module = module;
      // A library binding is not reported as unused when the graph is validated.
      setLibrary(true);
    }

    @Override
    public android.util.SparseArray<android.os.Parcelable> get() {
      // This can return null, because the module's constructor accepts a @Nullable view state.
      return module.provideViewState();
    }
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameScreen.Module#provideGame()
   */
  public static final class ProvideGameProvidesAdapter extends ProvidesBinding<GameItemList> implements Provider<GameItemList> {
    private final GameScreen.Module module;

    public ProvideGameProvidesAdapter(GameScreen.Module module) {
      super("com.syterix.playmama.data.db.datas.GameItemList", false, "com.syterix.playmama.screens.game.GameScreen.Module", "provideGame");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.syterix.playmama.data.db.datas.GameItemList get() {
      return module.provideGame();
    }
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameScreen.Module#provideChild()
   */
  public static final class ProvideChildProvidesAdapter extends ProvidesBinding<Child> implements Provider<Child> {
    private final GameScreen.Module module;

    public ProvideChildProvidesAdapter(GameScreen.Module module) {
      super("com.syterix.playmama.data.db.datas.Child", false, "com.syterix.playmama.screens.game.GameScreen.Module", "provideChild");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.syterix.playmama.data.db.datas.Child get() {
      return module.provideChild();
    }
  }
}
