/*
 * Checks, through the statistics and home screens, how the action bar, its period spinner and the
 * children pager behave. The first test follows the action bar from home to statistics and back,
 * then reads the spinner's choice again after a restart. The second shows that the pager page
 * picked on home decides whose games the game list shows. has tests a single display-option bit.
 */
package com.syterix.playmama;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.selectgame.SelectGameView;
import com.syterix.playmama.screens.statistic.StatisticView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs the library replacements in stubs/lib carry, through the app's own screens. */
public class LibrariesTest extends AppTestBase {

    @Test
    public void statisticsActionBarCarriesThePeriodSpinnerWhoseChoiceIsReadOnTheNextStart() {
        homeAsGuest();
        ActionBar bar = mActivity.getActionBar();
        assertEquals(mActivity.getString(R.string.home_screen_actionbar_title_text), mActivity.getTitle().toString());
        // Home shows its title without an up arrow.
        assertFalse(has(bar, ActionBar.DISPLAY_HOME_AS_UP));
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class);
        press(AlertDialog.BUTTON_NEGATIVE); // later
        // On statistics the action bar switches to a custom view holding the period spinner and
        // shows the up arrow.
        assertTrue(has(bar, ActionBar.DISPLAY_SHOW_CUSTOM) && has(bar, ActionBar.DISPLAY_HOME_AS_UP));
        Spinner period = bar.getCustomView().findViewById(R.id.bhm_myprogress_screen_period_speenner);
        // The spinner offers three periods and starts on index 1.
        assertEquals(3, period.getCount());
        assertEquals(1, period.getSelectedItemPosition());
        period.setSelection(0);
        idle();
        // Going back drops the custom view and brings back the plain title.
        mActivity.onBackPressed();
        screen(SelectChildView.class);
        assertFalse(has(bar, ActionBar.DISPLAY_SHOW_CUSTOM));
        assertTrue(has(bar, ActionBar.DISPLAY_SHOW_TITLE));

        // The choice of index 0 made before this restart is still selected after it.
        restart();
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class);
        Spinner again = view(R.id.bhm_myprogress_screen_period_speenner);
        assertEquals(0, again.getSelectedItemPosition());
    }

    @Test
    public void childrenPagerPicksTheChildWhoseGamesTheHorizontalListsShow() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        click(R.id.bhm_home_add_child_button);
        saveChild("Ben", 0, 2);
        ViewPager pager = find(screen(), ViewPager.class);
        // Two children plus the add-child item make three pages; index 1 is Ben, the second child
        // saved, as the title below confirms.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle();
        place(1);
        screen(SelectGameView.class);
        assertEquals(mActivity.getString(R.string.select_game_screen_actionbar_title_text, "Ben"), mActivity.getTitle().toString());
        // Ben's list holds Splash and kick but not Floating boats, which shows up only once Anna's
        // page is picked.
        waitFor(() -> texts().contains("Splash and kick"));
        assertFalse(texts().contains("Floating boats"));

        mActivity.onBackPressed();
        screen(SelectChildView.class);
        find(screen(), ViewPager.class).setCurrentItem(0);
        idle();
        place(1);
        screen(SelectGameView.class);
        waitFor(() -> texts().contains("Floating boats") && texts().contains("Pouring cups"));
    }

    private static boolean has(ActionBar bar, int option) {
        // Display options form a bit mask, so an option is set when its bit survives the AND.
        return (bar.getDisplayOptions() & option) != 0;
    }
}
