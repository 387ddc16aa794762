/*
 * Supplies the dependency binding that fills ChildAddView's presenter field. attach resolves the
 * presenter binding through the linker, getDependencies reports it as a members-injection
 * dependency, and injectMembers assigns its instance. attach must run first, because mPresenter is
 * null until then.
 */
package com.syterix.playmama.screens.yourChild;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChildAddView$$InjectAdapter extends Binding<ChildAddView> implements MembersInjector<ChildAddView> {
  private Binding<ChildAddScreen.Presenter> mPresenter;

  public ChildAddView$$InjectAdapter() {
    // The null provide key and the members key mean this binding only fills fields and never
    // constructs a ChildAddView.
    super(null, "members/com.syterix.playmama.screens.yourChild.ChildAddView", false, ChildAddView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mPresenter = (Binding<ChildAddScreen.Presenter>) linker.requestBinding("com.syterix.playmama.screens.yourChild.ChildAddScreen$Presenter", ChildAddView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override public void injectMembers(ChildAddView object) {
    object.mPresenter = mPresenter.get();
  }
}
