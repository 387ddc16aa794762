package com.syterix.playmama.screens.license;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representing members injection.
 */
public final class LicenseView$$InjectAdapter extends Binding<LicenseView> implements MembersInjector<LicenseView> {
  private Binding<LicenseScreen.Presenter> mPresenter;

  public LicenseView$$InjectAdapter() {
    // There is no provide key: the graph only injects this view's members and never constructs it.
    super(null, "members/com.syterix.playmama.screens.license.LicenseView", false, LicenseView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mPresenter = (Binding<LicenseScreen.Presenter>) linker.requestBinding("com.syterix.playmama.screens.license.LicenseScreen$Presenter", LicenseView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is the only injected field, so it is the only dependency.
    injectMembersBindings.add(mPresenter);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(LicenseView object) {
    // The presenter binding is singleton, so views in the same graph get the same presenter.
    object.mPresenter = mPresenter.get();
  }

}
