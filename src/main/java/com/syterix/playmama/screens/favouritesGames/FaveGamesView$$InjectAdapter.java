package com.syterix.playmama.screens.favouritesGames;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation for {@link FaveGamesView}.
 *
 */
public final class FaveGamesView$$InjectAdapter extends Binding<FaveGamesView> implements MembersInjector<FaveGamesView> {
  private Binding<FaveGamesScreen.Presenter> mPresenter;

  public FaveGamesView$$InjectAdapter() {
    // The null provide key means the graph can only inject members into an existing view and never
    // constructs one. false means not a singleton.
    super(null, "members/com.syterix.playmama.screens.favouritesGames.FaveGamesView", false, FaveGamesView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key must match the Presenter adapter's provide key, in its "$" form.
    mPresenter = (Binding<FaveGamesScreen.Presenter>) linker.requestBinding("com.syterix.playmama.screens.favouritesGames.FaveGamesScreen$Presenter", FaveGamesView.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override public void injectMembers(FaveGamesView object) {
    // The Presenter binding is a singleton, so views in the same scope share one Presenter.
    object.mPresenter = mPresenter.get();
  }

}
