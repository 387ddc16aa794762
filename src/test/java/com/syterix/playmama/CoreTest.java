/*
 * Drives the whole app through MainActivity under Robolectric and checks where each tap, menu item
 * or back press lands. One test walks the menu screens, a place and two games, then checks that
 * the game screen survives an in-process recreation and a rebuild from a parcelled state. One
 * covers the licence popup and the login warning. One registers an account and a child over HTTP
 * first, then checks the child-change popup on login and again on a fresh start. Each test starts
 * the activity itself, and restart() is used wherever state must outlive the activity.
 */
package com.syterix.playmama;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syterix.playmama.core.MainActivity;
import com.syterix.playmama.screens.favouritesGames.FaveGamesView;
import com.syterix.playmama.screens.game.GameView;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.information.InformationView;
import com.syterix.playmama.screens.license.LicenseView;
import com.syterix.playmama.screens.login.LoginView;
import com.syterix.playmama.screens.selectgame.SelectGameView;
import com.syterix.playmama.screens.settings.SettingsView;
import com.syterix.playmama.screens.statistic.StatisticView;
import com.syterix.playmama.screens.yourChild.ChildAddView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Navigation, popups and the child-change offer, through MainActivity. */
public class CoreTest extends AppTestBase {

    @Test
    public void navigationOpensScreensGoesBackAndSurvivesRecreation() {
        homeAsGuest();
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 1, 0);
        restart(); // home is now the first screen
        waitFor(() -> view(R.id.bhm_home_children_list).getVisibility() == View.VISIBLE);
        menu(R.string.bhm_home_screen_menu_favourites_text);
        screen(FaveGamesView.class);
        // Back from a menu screen returns home (SelectChildView) instead of finishing the
        // activity.
        mActivity.onBackPressed();
        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class);
        up();
        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        up();
        menu(R.string.complete_screen_menu_info_text);
        screen(InformationView.class);
        mActivity.onBackPressed();
        screen(SelectChildView.class);

        // Place 1 lists the games tapped below, and opening one sets the activity title to the
        // game's title.
        place(1);
        screen(SelectGameView.class);
        tapText("Splash and kick");
        screen(GameView.class);
        assertEquals("Splash and kick", mActivity.getTitle().toString());
        mActivity.onBackPressed();
        screen(SelectGameView.class);
        tapText("Floating boats");
        screen(GameView.class);
        assertEquals("Floating boats", mActivity.getTitle().toString());

        // recreate() replaces the activity inside the same process, so mActivity must be fetched
        // again; it checks that the screen stack and title come back.
        mController.recreate();
        mActivity = mController.get();
        idle();
        assertTrue(screen() instanceof GameView);
        assertEquals("Floating boats", mActivity.getTitle().toString());
        Bundle saved = new Bundle();
        mController.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain(); // a new process gets the state through a parcel
        saved.writeToParcel(parcel, 0);
        // The read position must return to the start, or readBundle would read past the data just
        // written.
        parcel.setDataPosition(0);
        mActivity.finish();
        mController.pause().stop().destroy();
        // setup(Bundle) runs create, start, restore, post-create, resume and visible with the
        // bundle, as a start after the process was killed would.
        mController = Robolectric.buildActivity(MainActivity.class).setup(parcel.readBundle(getClass().getClassLoader()));
        mActivity = mController.get();
        screen(GameView.class);
        assertEquals("Floating boats", mActivity.getTitle().toString());
        up();
        screen(SelectGameView.class);
        mActivity.onBackPressed();
        screen(SelectChildView.class);
        // Home is the root of the stack, so back from it finishes the activity.
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void licenceAgreeGoesToLoginAndWarningOkOnlyCloses() {
        start();
        screen(LicenseView.class);
        // The agree button is waited for until it becomes enabled.
        waitFor(() -> view(R.id.bhm_license_view_agree_button).isEnabled());
        click(R.id.bhm_license_view_agree_button);
        waitFor(() -> dialog() != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(mActivity.getString(R.string.bhm_license_agreement_popup_text)));
        // On this popup the negative button is the one that carries on to login.
        press(AlertDialog.BUTTON_NEGATIVE);
        screen(LoginView.class);

        // Logging in with both fields empty raises the warning popup, whose title and content are
        // read from its own text views.
        click(R.id.bhm_login_login_button);
        waitFor(() -> dialog() != null);
        assertEquals(mActivity.getString(R.string.account_login_error_title), popupText(R.id.login_warning_popup_title_textview));
        assertEquals(mActivity.getString(R.string.account_empty_fields_error_message), popupText(R.id.login_warning_popup_content_textview));
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(dialog());
        assertTrue(screen() instanceof LoginView);

        // With the licence already agreed, a restart opens home directly and skips login.
        restart();
        screen(SelectChildView.class);
    }

    @Test
    public void childChangeOfferForTheServersChildOpensTheChildOrCloses() throws Exception {
        // The regex keeps only the token's word characters when the reply has a "token" field; a
        // reply without one passes through whole.
        String token = http("POST", "/api/auth/register", null, "first_name=Ola&email=ola%40core.test&password=secret1&" + regToken())
                .replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        // Only the reply's digits are kept, so the id comes out right only while it is the only
        // number in the reply.
        String id = http("POST", "/api/children", token, "name=Lena&age=30&sex=F&skills=0").replaceAll("\\D", "");
        start();
        acceptLicence(true);
        type(R.id.bhm_login_email_edit_text, "ola@core.test");
        type(R.id.bhm_login_password_edit_text, "secret1");
        click(R.id.bhm_login_login_button);
        AlertDialog offer = offer("Lena");
        assertEquals("-Sits without support\n-Crawls\n-Stands with support\n-Walks\n-Says first words\n",
                popupText(offer, R.id.login_warning_popup_content_textview));
        // Back does not dismiss this popup; only its buttons do.
        offer.onBackPressed();
        assertTrue(offer.isShowing());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(offer.isShowing());
        assertTrue(screen() instanceof SelectChildView);

        http("PUT", "/api/children/" + id, token, "name=Lena&age=31&sex=F&skills=0"); // grown since: offered anew
        mActivity.finish();
        mController.pause().stop().destroy();
        mController = Robolectric.buildActivity(MainActivity.class).create(); // a new start whose children come before its window
        mActivity = mController.get();
        // Home counts as ready once the place grid's alpha reaches 1, which happens here before
        // the window has started.
        waitFor(() -> view(R.id.bhm_home_place_grid).getAlpha() == 1f);
        mController.start().resume().visible();
        // The positive button opens the child's edit screen, filled with the name the server
        // holds.
        offer("Lena").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        screen(ChildAddView.class);
        assertEquals("Lena", ((TextView) view(R.id.bhm_child_add_name_edit_text)).getText().toString());
    }

    /** Waits for the child-change popup about this child, whatever other popup shows beside it. */
    private AlertDialog offer(String name) {
        String title = mActivity.getString(R.string.text_for_change_dialog, name);
        // An AtomicReference gives the lambda a holder it can set; every poll rescans all shown
        // dialogs, and the last match of a poll wins.
        AtomicReference<AlertDialog> offer = new AtomicReference<>();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The view is looked up first because other popups may lack this title view, and
                // popupText would then fail on null.
                if (d.isShowing() && d.findViewById(R.id.login_warning_popup_title_textview) != null
                        && title.equals(popupText(d, R.id.login_warning_popup_title_textview))) {
                    // The cast assumes the matching popup is an AlertDialog; any other dialog with
                    // the same title view would throw here.
                    offer.set((AlertDialog) d);
                }
            }
            return offer.get() != null;
        });
        return offer.get();
    }

    private void up() {
        // Feeds the action bar's Up item, android.R.id.home, to onOptionsItemSelected, then idles
        // so the navigation it posts runs.
        mActivity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
    }

    private String popupText(int id) {
        // Reads a view of whichever popup dialog() returns; it throws if no popup shows.
        return popupText(dialog(), id);
    }

    private static String popupText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Collects every TextView's text depth first, one per line, and non-text leaves add nothing; a
     * group holding a title and a message gives "title\nmessage\n".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
