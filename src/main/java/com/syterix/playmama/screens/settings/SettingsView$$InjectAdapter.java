/*
 * Dagger member injection for SettingsView: attach asks the linker for the
 * SettingsScreen.Presenter binding, and getDependencies reports it as a members-injection
 * dependency. injectMembers then writes that binding's instance into the view's mPresenter field.
 * attach has to run before injectMembers, because the mPresenter binding stays null until the
 * linker fills it.
 */
package com.syterix.playmama.screens.settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SettingsView$$InjectAdapter extends Binding<SettingsView>
      implements MembersInjector<SettingsView> {
  private Binding<SettingsScreen.Presenter> mPresenter;

  public SettingsView$$InjectAdapter() {
    super(null, "members/com.syterix.playmama.screens.settings.SettingsView", false, SettingsView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<SettingsScreen.Presenter>) linker.requestBinding("com.syterix.playmama.screens.settings.SettingsScreen$Presenter", SettingsView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(SettingsView object) {
    object.mPresenter = mPresenter.get();
  }
}
