/*
 * Registers MainScreen.Module with Dagger, declaring MainView as its injection target and
 * contributing one flow.Flow binding. That binding's provider asks the graph for the MainPresenter
 * and passes it to Module.provideFlow. As a result, the Flow handed to injected views is whatever
 * the presenter exposes; it is not created here.
 */
package com.syterix.playmama.core;

import com.syterix.playmama.core.MainScreen.MainPresenter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import flow.Flow;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides type mappings.
 */
public final class MainScreen$Module$$ModuleAdapter extends ModuleAdapter<MainScreen.Module> {
  private static final String[] INJECTS = { "members/com.syterix.playmama.core.MainView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public MainScreen$Module$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true, mirroring the @dagger.Module
    // annotation on MainScreen.Module.
    super(MainScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public MainScreen.Module newModule() {
    return new MainScreen.Module();
  }

  @Override
  public void getBindings(BindingsGroup map, MainScreen.Module module) {
    // Flow is the only binding this module contributes.
    map.contributeProvidesBinding("flow.Flow", new ProvideFlowProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method binding.
   */
  public static final class ProvideFlowProvidesAdapter extends ProvidesBinding<Flow>
      implements Provider<Flow> {
    private final MainScreen.Module module;
    private Binding<MainPresenter> presenter;

    public ProvideFlowProvidesAdapter(MainScreen.Module module) {
      // The false argument makes this binding unscoped, so each get calls provideFlow again. It
      // still returns the presenter's Flow each time.
      super("flow.Flow", false, "com.syterix.playmama.core.MainScreen.Module", "provideFlow");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The presenter binding is resolved only during linking. Calling get before attach would
      // dereference a null field.
      presenter = (Binding<MainPresenter>) linker.requestBinding("com.syterix.playmama.core.MainScreen$MainPresenter", MainScreen.Module.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(presenter);
    }

    @Override
    public Flow get() {
      // No Flow is cached here; each call re-asks the module, which reads the presenter's current
      // Flow.
      return module.provideFlow(presenter.get());
    }
  }
}
