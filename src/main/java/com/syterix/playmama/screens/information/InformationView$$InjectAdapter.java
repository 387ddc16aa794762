/*
 * Fills the single @Inject field of InformationView, its Presenter, from the Dagger graph. attach
 * must run before injectMembers so that the presenter binding is resolved; the view is only
 * member-injected and is never constructed by the graph.
 */
package com.syterix.playmama.screens.information;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class InformationView$$InjectAdapter extends Binding<InformationView> implements MembersInjector<InformationView> {
  private Binding<InformationScreen.Presenter> mPresenter;

  public InformationView$$InjectAdapter() {
    // The null provide key means the graph offers no binding that constructs InformationView, only
    // its members key; false means it is not a singleton.
    super(null, "members/com.syterix.playmama.screens.information.InformationView", false, InformationView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<InformationScreen.Presenter>) linker.requestBinding("com.syterix.playmama.screens.information.InformationScreen$Presenter", InformationView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(InformationView object) {
    // Assigns the package-private field directly, so this class and InformationView must stay in
    // the same package.
    object.mPresenter = mPresenter.get();
  }
}
