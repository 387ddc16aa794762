/*
 * Supplies StatisticView's injected presenter through Dagger. attach asks the linker for the
 * StatisticScreen.Presenter binding, getDependencies reports it as a members dependency, and
 * injectMembers writes that binding's value into the view's mPresenter field. attach must
 * therefore run before injectMembers, or the binding field is still null.
 */
package com.syterix.playmama.screens.statistic;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StatisticView$$InjectAdapter extends Binding<StatisticView> implements MembersInjector<StatisticView> {

    private Binding<StatisticScreen.Presenter> mPresenter;

  public StatisticView$$InjectAdapter() {
    super(null, "members/com.syterix.playmama.screens.statistic.StatisticView", false, StatisticView.class);
  }
  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<StatisticScreen.Presenter>) linker.requestBinding("com.syterix.playmama.screens.statistic.StatisticScreen$Presenter", StatisticView.class, (getClass().getClassLoader()));
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }
  @Override
  public void injectMembers(StatisticView object) {
    object.mPresenter = mPresenter.get();
  }
}
