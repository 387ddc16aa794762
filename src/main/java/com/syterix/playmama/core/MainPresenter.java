/*
 * Base presenter for a screen view that keeps the navigation Flow, the ActionBarOwner and the
 * RestClient it is given, plus a popup presenter it creates itself. Popup results come back to the
 * three onPopup hooks, which do nothing at this level. The menu builders read their labels through
 * the attached view's context and wrap them in MenuAction entries. Each entry's action calls goTo
 * on the Flow with a new screen, or, for the game menu, runs the action the caller supplies.
 * Because of that, the menu methods can only be called while a view is attached.
 */
package com.syterix.playmama.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.syterix.playmama.R;
import com.syterix.playmama.core.popup.PopupPresenterBase;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.screens.favouritesGames.FaveGamesScreen;
import com.syterix.playmama.screens.information.InformationScreen;
import com.syterix.playmama.screens.settings.SettingsScreen;
import com.syterix.playmama.screens.statistic.StatisticScreen;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.core.android.ActionBarOwner.MenuAction;
import com.ngh.arch.core.mortar.StateViewPresenter;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class MainPresenter<V extends View> extends StateViewPresenter<V> {
    private final Flow mFlow;
    private final ActionBarOwner mActionBarOwner;
    private PopupPresenterBase mPopupPresenter;
    private final RestClient mRestClient;

    public MainPresenter(SparseArray<Parcelable> viewState,
                         Flow flow,
                         ActionBarOwner actionBarOwner,
                         RestClient restClient) {
        super(viewState);
        mFlow = flow;
        mActionBarOwner = actionBarOwner;
        mRestClient = restClient;
        // The anonymous presenter turns the three-valued popup result into hook calls: null goes
        // to onPopupLater, true to onPopupSuccess and false to onPopupCancel. The hooks are called
        // through MainPresenter.this, so overrides of them receive the result.
        mPopupPresenter = new PopupPresenterBase() {
            @Override
            protected void onPopupResult(Boolean result) {
                if (result == null) MainPresenter.this.onPopupLater();
                else if (result) MainPresenter.this.onPopupSuccess();
                else MainPresenter.this.onPopupCancel();
            }
        };
    }

    public PopupPresenterBase getPopupPresenter() {
        return mPopupPresenter;
    }

    public Flow getFlow() {
        return mFlow;
    }

    public ActionBarOwner getActionBarOwner() {
        return mActionBarOwner;
    }

    /**
     * Empty hooks called by the popup presenter above; an override of one handles that outcome.
     */
    public void onPopupSuccess() {

    }

    public void onPopupCancel() {

    }

    public void onPopupLater() {

    }

    public RestClient getRestClient() {
        return mRestClient;
    }

    /**
     * Builds a fresh list on each call. The order is favourites, statistics, settings, info.
     * Favourites gets 1 as its final MenuAction argument and the others get 0. The labels come
     * from getView().getContext(), so a view must be attached when this runs.
     */
    public List<MenuAction> getMenu() {
        Context context = getView().getContext();
        final String statistic = context.getResources().getString(R.string.complete_screen_menu_statistic_text);
        final String fave = context.getResources().getString(R.string.bhm_home_screen_menu_favourites_text);
        final String settings = context.getResources().getString(R.string.complete_screen_menu_settings_text);
        final String info = context.getResources().getString(R.string.complete_screen_menu_info_text);
        List<MenuAction> menu = new ArrayList<>();
        menu.add(new MenuAction(fave,
                R.drawable.ic_ab_fave,
                new Action0() {
                    @Override
                    public void call() {
                        // The screen is created when the action runs, not when the menu is built,
                        // so each tap pushes a new FaveGamesScreen instance.
                        getFlow().goTo(new FaveGamesScreen());
                    }
                },
                1
        ));
        menu.add(new MenuAction(statistic,
                R.drawable.ic_me,
                new Action0() {
                    @Override
                    public void call() {
                        getFlow().goTo(new StatisticScreen());
                    }
                },
                0)
        );
        menu.add(new MenuAction(settings,
                R.drawable.ic_settings,
                new Action0() {
                    @Override
                    public void call() {
                        getFlow().goTo(new SettingsScreen());
                    }
                },
                0)
        );
        menu.add(new MenuAction(info,
                R.drawable.ic_info,
                new Action0() {
                    @Override
                    public void call() {
                        getFlow().goTo(new InformationScreen());
                    }
                },
                0)
        );
        return menu;
    }

    /**
     * Returns a one-entry list for the game screen: a photo item whose click runs the caller's
     * action unchanged, with 1 as its final argument.
     */
    public List<MenuAction> getGameMenu(final Action0 action) {
        Context context = getView().getContext();
        final String photo = context.getResources().getString(R.string.bhm_game_screen_menu_photo_text);
        List<MenuAction> menu = new ArrayList<>();
        menu.add(new MenuAction(photo,
                R.drawable.ic_ab_photo,
                action,
                1
        ));
        return menu;
    }

    /**
     * Produces the same four entries in the same order and with the same final arguments as
     * getMenu; only the order in which the strings are looked up differs. A change to one menu has
     * to be repeated in the other to keep them alike.
     */
    public List<MenuAction> getTabletMenu() {
        Context context = getView().getContext();
        final String settings = context.getResources().getString(R.string.complete_screen_menu_settings_text);
        final String fave = context.getResources().getString(R.string.bhm_home_screen_menu_favourites_text);
        final String info = context.getResources().getString(R.string.complete_screen_menu_info_text);
        final String statistic = context.getResources().getString(R.string.complete_screen_menu_statistic_text);
        List<MenuAction> menu = new ArrayList<>();
        menu.add(new MenuAction(fave,
                R.drawable.ic_ab_fave,
                new Action0() {
                    @Override
                    public void call() {
                        getFlow().goTo(new FaveGamesScreen());
                    }
                },
                1
        ));
        menu.add(new MenuAction(statistic,
                R.drawable.ic_me,
                new Action0() {
                    @Override
                    public void call() {
                        getFlow().goTo(new StatisticScreen());
                    }
                },
                0)
        );
        menu.add(new MenuAction(settings,
                R.drawable.ic_settings,
                new Action0() {
                    @Override
                    public void call() {
                        getFlow().goTo(new SettingsScreen());
                    }
                },
                0)
        );
        menu.add(new MenuAction(info,
                R.drawable.ic_info,
                new Action0() {
                    @Override
                    public void call() {
                        getFlow().goTo(new InformationScreen());
                    }
                },
                0)
        );
        return menu;
    }
}
