/*
 * Supplies member injection for SelectChildView. attach looks up the presenter binding by its key
 * through the linker. getDependencies reports that binding as a members dependency. injectMembers
 * writes the presenter into the view's field.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SelectChildView$$InjectAdapter extends Binding<SelectChildView>
        implements MembersInjector<SelectChildView> {
    private Binding<SelectChildScreen.Presenter> mPresenter;

    public SelectChildView$$InjectAdapter() {
        // A null provide key and a false singleton flag make this binding inject members into
        // existing views only, never construct one.
        super(null, "members/com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView", false, SelectChildView.class);
    }

    @Override
    public void attach(Linker linker) {
        mPresenter = (Binding<SelectChildScreen.Presenter>) linker.requestBinding(
                "com.syterix.playmama.screens.homeSelectChildScreen.SelectChildScreen$Presenter", SelectChildView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPresenter);
    }

    @Override
    public void injectMembers(SelectChildView object) {
        object.mPresenter = mPresenter.get();
    }
}
