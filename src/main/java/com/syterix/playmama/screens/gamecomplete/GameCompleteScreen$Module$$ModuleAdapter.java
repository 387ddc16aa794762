/*
 * Registers the six providers of GameCompleteScreen.Module with Dagger's binding graph. The
 * constructor passes the module's settings to ModuleAdapter. getBindings adds one binding per
 * provider, keyed by the provided type's full name. Each binding holds the module instance, and
 * its get() calls the matching module method, so whatever that module field holds is what gets
 * injected. Only the view-state binding is marked singleton.
 */
package com.syterix.playmama.screens.gamecomplete;

import android.net.Uri;
import android.os.Parcelable;
import android.util.SparseArray;

import com.syterix.playmama.data.db.datas.Child;
import com.syterix.playmama.data.db.datas.GameItemList;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods and their details for
 * {@code com.syterix.playmama.screens.gamecomplete.GameCompleteScreen.Module}.
 */
public final class GameCompleteScreen$Module$$ModuleAdapter extends ModuleAdapter<GameCompleteScreen.Module> {
  /**
   * GameCompleteView is the one class whose members this module may inject, matching injects in
   * the module's annotation.
   */
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.gamecomplete.GameCompleteView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GameCompleteScreen$Module$$ModuleAdapter() {
    // After the static injections, the first false is overrides, and after the includes, false is
    // complete and true is library. These match complete = false and library = true on the module.
    super(GameCompleteScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, GameCompleteScreen.Module module) {
    // A key must equal the injected type's full name with its type arguments. For example, the
    // presenter's ArrayList<Uri> parameter finds "java.util.ArrayList<android.net.Uri>".
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.ArrayList<android.net.Uri>", new ProvidePhotosProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.db.datas.Child", new ProvideChildProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.db.datas.GameItemList", new ProvideGameProvidesAdapter(module));
    // The plain Uri key serves the game picture, which can be null. Any other Uri injected from
    // this graph would get the same value.
    map.contributeProvidesBinding("android.net.Uri", new ProvideGamePictureProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.screens.gamecomplete.GameCompleteScreen", new ProvideScreenProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameCompleteScreen.Module#provideViewState()
   */
  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final GameCompleteScreen.Module module;

    public ProvideViewStateProvidesAdapter(GameCompleteScreen.Module module) {
      // true marks this binding singleton, matching @Singleton on provideViewState. The other
      // bindings pass false, so their get() runs per injection, though each returns the same
      // stored field.
      super("android.util.SparseArray<android.os.Parcelable>", true, "com.syterix.playmama.screens.gamecomplete.GameCompleteScreen.Module", "provideViewState");
      this.module = module;
      // Library bindings are not reported when nothing injects them.
      setLibrary(true);
    }

    @Override
    public android.util.SparseArray<android.os.Parcelable> get() {
      // May be null, as the module's viewState parameter is @Nullable.
      return module.provideViewState();
    }
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameCompleteScreen.Module#providePhotos()
   */
  public static final class ProvidePhotosProvidesAdapter extends ProvidesBinding<ArrayList<Uri>> implements Provider<ArrayList<Uri>> {
    private final GameCompleteScreen.Module module;

    public ProvidePhotosProvidesAdapter(GameCompleteScreen.Module module) {
      super("java.util.ArrayList<android.net.Uri>", false, "com.syterix.playmama.screens.gamecomplete.GameCompleteScreen.Module", "providePhotos");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public java.util.ArrayList<android.net.Uri> get() {
      // Returns the same list each time. The presenter appends taken photos to it, so the module's
      // list changes too.
      return module.providePhotos();
    }
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameCompleteScreen.Module#provideChild()
   */
  public static final class ProvideChildProvidesAdapter extends ProvidesBinding<Child> implements Provider<Child> {
    private final GameCompleteScreen.Module module;

    public ProvideChildProvidesAdapter(GameCompleteScreen.Module module) {
      super("com.syterix.playmama.data.db.datas.Child", false, "com.syterix.playmama.screens.gamecomplete.GameCompleteScreen.Module", "provideChild");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.syterix.playmama.data.db.datas.Child get() {
      return module.provideChild();
    }
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameCompleteScreen.Module#provideGame()
   */
  public static final class ProvideGameProvidesAdapter extends ProvidesBinding<GameItemList> implements Provider<GameItemList> {
    private final GameCompleteScreen.Module module;

    public ProvideGameProvidesAdapter(GameCompleteScreen.Module module) {
      super("com.syterix.playmama.data.db.datas.GameItemList", false, "com.syterix.playmama.screens.gamecomplete.GameCompleteScreen.Module", "provideGame");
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
   * @see GameCompleteScreen.Module#provideGamePicture()
   */
  public static final class ProvideGamePictureProvidesAdapter extends ProvidesBinding<Uri> implements Provider<Uri> {
    private final GameCompleteScreen.Module module;

    public ProvideGamePictureProvidesAdapter(GameCompleteScreen.Module module) {
      super("android.net.Uri", false, "com.syterix.playmama.screens.gamecomplete.GameCompleteScreen.Module", "provideGamePicture");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.net.Uri get() {
      // Null when the screen was built without a game picture.
      return module.provideGamePicture();
    }
  }

  /**
   * A {@code @Provides}-annotated method's binding.
   *
   * @see GameCompleteScreen.Module#provideScreen()
   */
  public static final class ProvideScreenProvidesAdapter extends ProvidesBinding<GameCompleteScreen> implements Provider<GameCompleteScreen> {
    private final GameCompleteScreen.Module module;

    public ProvideScreenProvidesAdapter(GameCompleteScreen.Module module) {
      super("com.syterix.playmama.screens.gamecomplete.GameCompleteScreen", false, "com.syterix.playmama.screens.gamecomplete.GameCompleteScreen.Module", "provideScreen");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GameCompleteScreen get() {
      // The very screen object that built the module, so the presenter's writes to mPhotos and
      // mPlayRecorded land on that screen.
      return module.provideScreen();
    }
  }
}
