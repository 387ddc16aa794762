/*
 * Registers MainModule's four provider methods with Dagger 1, each under the string key that
 * injection sites look up. The adapter's constructor describes the module as a whole (its injected
 * MainActivity, no static injections or includes, incomplete, library). getBindings then builds
 * one nested ProvidesBinding per key, and every one of them keeps the same module instance. When
 * Dagger needs a value it calls that binding's get(), which calls the matching provide method on
 * that module instance, so any state the module holds is what the binding hands out.
 */
package com.syterix.playmama.core;

import com.syterix.playmama.core.navigation.FlowController;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.core.appcontainer.AppContainer;
import com.squareup.otto.Bus;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provides binding initialization and resolution.
 */
public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  /**
   * Members-injection key for MainActivity; it mirrors injects = MainActivity.class on the module
   * and lets Dagger inject that activity's fields.
   */
  private static final String[] INJECTS = {
      "members/com.syterix.playmama.core.MainActivity",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public MainModule$$ModuleAdapter() {
    // In Dagger 1's order, the arguments are the module class, the injectable keys, the static
    // injections, overrides = false, includes, complete = false and library = true. These values
    // match the @Module annotation on MainModule.
    super(MainModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public MainModule newModule() {
    return new MainModule();
  }

  /**
   * Each key here must equal the key that requesters build. The AppContainer key carries the
   * RootAppContainer qualifier prefix, so only injection points annotated with that qualifier
   * receive it. All four adapters share the one module instance passed in.
   */
  @Override public void getBindings(BindingsGroup map, MainModule module) {
    map.contributeProvidesBinding("@com.ngh.arch.core.appcontainer.RootAppContainer()/com.ngh.arch.core.appcontainer.AppContainer", new ProvideAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.ngh.arch.core.android.ActionBarOwner", new ProvideActionBarOwnerProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.core.navigation.FlowController", new ProvideFlowControllerProvidesAdapter(module));
  }

  /**
   * Provides dagger.internal.Binding<com.ngh.arch.core.appcontainer.AppContainer> container
   * available as
   * "@com.ngh.arch.core.appcontainer.RootAppContainer()/com.ngh.arch.core.appcontainer.AppContainer".
   *
   * @see com.syterix.playmama.core.MainModule#provideAppContainer()
   */
  public static final class ProvideAppContainerProvidesAdapter extends ProvidesBinding<AppContainer>
      implements Provider<AppContainer> {
    private final MainModule module;

    public ProvideAppContainerProvidesAdapter(MainModule module) {
      // The arguments are the binding key, singleton = true (from @Singleton), and the module
      // class and method this binding comes from.
      super("@com.ngh.arch.core.appcontainer.RootAppContainer()/com.ngh.arch.core.appcontainer.AppContainer", true, "com.syterix.playmama.core.MainModule", "provideAppContainer");
      this.module = module;
      // Marks the binding as library, matching library = true, so Dagger does not report it if
      // nothing in the graph uses it.
      setLibrary(true);
    }

    @Override public AppContainer get() {
      // This runs the module method on every call; Dagger reuses one instance only because the
      // singleton flag above is set.
      return module.provideAppContainer();
    }
  }

  /**
   * Provides dagger.internal.Binding<com.squareup.otto.Bus> container
   * available as
   * "com.squareup.otto.Bus".
   *
   * @see com.syterix.playmama.core.MainModule#provideBus()
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final MainModule module;

    public ProvideBusProvidesAdapter(MainModule module) {
      super("com.squareup.otto.Bus", true, "com.syterix.playmama.core.MainModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      // Returns whatever the module's mBus field holds when Dagger first resolves the Bus.
      return module.provideBus();
    }
  }

  /**
   * Provides dagger.internal.Binding<com.ngh.arch.core.android.ActionBarOwner> container
   * available as
   * "com.ngh.arch.core.android.ActionBarOwner".
   *
   * @see com.syterix.playmama.core.MainModule#provideActionBarOwner()
   */
  public static final class ProvideActionBarOwnerProvidesAdapter extends ProvidesBinding<ActionBarOwner>
      implements Provider<ActionBarOwner> {
    private final MainModule module;

    public ProvideActionBarOwnerProvidesAdapter(MainModule module) {
      super("com.ngh.arch.core.android.ActionBarOwner", true, "com.syterix.playmama.core.MainModule", "provideActionBarOwner");
      this.module = module;
      setLibrary(true);
    }

    @Override public ActionBarOwner get() {
      return module.provideActionBarOwner();
    }
  }

  /**
   * Provides dagger.internal.Binding<com.syterix.playmama.core.navigation.FlowController> container
   * available as
   * "com.syterix.playmama.core.navigation.FlowController".
   *
   * @see com.syterix.playmama.core.MainModule#provideFlowController()
   */
  public static final class ProvideFlowControllerProvidesAdapter extends ProvidesBinding<FlowController>
      implements Provider<FlowController> {
    private final MainModule module;

    public ProvideFlowControllerProvidesAdapter(MainModule module) {
      super("com.syterix.playmama.core.navigation.FlowController", true, "com.syterix.playmama.core.MainModule", "provideFlowController");
      this.module = module;
      setLibrary(true);
    }

    @Override public FlowController get() {
      return module.provideFlowController();
    }
  }
}
