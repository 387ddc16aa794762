/*
 * Dagger binding that fills the presenter field of an existing GameView. attach looks up the
 * presenter binding by its key through the linker, getDependencies reports it as a
 * members-injection dependency, and injectMembers assigns the presenter instance to the field.
 * attach has to run before injectMembers, because mPresenter stays null until then.
 */
package com.syterix.playmama.screens.game;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GameView$$InjectAdapter extends Binding<GameView> implements MembersInjector<GameView>
{

	private Binding<GameScreen.Presenter> mPresenter;

	public GameView$$InjectAdapter()
	{
		// The null provide key and the false singleton flag make this a members-only binding: it
		// fills fields of a GameView it is given and never creates one.
		super(null, "members/com.syterix.playmama.screens.game.GameView", false, GameView.class);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @param linker
	 */
	@Override
	@SuppressWarnings("synthetic-access")
	public void attach(Linker linker)
	{
		mPresenter = (Binding<GameScreen.Presenter>)linker
				.requestBinding("com.syterix.playmama.screens.game.GameScreen$Presenter", GameView.class,
						getClass().getClassLoader());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @param getBindings
	 * @param injectMembersBindings
	 */
	@Override
	@SuppressWarnings("synthetic-access")
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(mPresenter);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @param object
	 */
	@SuppressWarnings("synthetic-access")
	@Override
	public void injectMembers(GameView object)
	{
		object.mPresenter = mPresenter.get();
	}

}
