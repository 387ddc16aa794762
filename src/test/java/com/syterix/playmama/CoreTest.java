package com.syterix.playmama;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.syterix.playmama.core.MainActivity;
import com.syterix.playmama.core.bus.ShowPopupForChangeEvent;
import com.syterix.playmama.data.db.datas.Child;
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

import java.util.Arrays;

import dagger.ObjectGraph;
import mortar.Mortar;
import mortar.MortarScope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: navigation, popups and the child-change offer, through MainActivity. */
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

        mController.recreate();
        mActivity = mController.get();
        idle();
        assertTrue(screen() instanceof GameView);
        assertEquals("Floating boats", mActivity.getTitle().toString());
        Bundle saved = new Bundle();
        mController.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain(); // a new process gets the state through a parcel
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        mActivity.finish();
        mController.pause().stop().destroy();
        mController = Robolectric.buildActivity(MainActivity.class).setup(parcel.readBundle(getClass().getClassLoader()));
        mActivity = mController.get();
        screen(GameView.class);
        assertEquals("Floating boats", mActivity.getTitle().toString());
        up();
        screen(SelectGameView.class);
        mActivity.onBackPressed();
        screen(SelectChildView.class);
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void licenceAgreeGoesToLoginAndWarningOkOnlyCloses() {
        start();
        screen(LicenseView.class);
        waitFor(() -> view(R.id.bhm_license_view_agree_button).isEnabled());
        click(R.id.bhm_license_view_agree_button);
        waitFor(() -> dialog() != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(mActivity.getString(R.string.bhm_license_agreement_popup_text)));
        press(AlertDialog.BUTTON_NEGATIVE);
        screen(LoginView.class);

        click(R.id.bhm_login_login_button);
        waitFor(() -> dialog() != null);
        assertEquals(mActivity.getString(R.string.account_login_error_title), popupText(R.id.login_warning_popup_title_textview));
        assertEquals(mActivity.getString(R.string.account_empty_fields_error_message), popupText(R.id.login_warning_popup_content_textview));
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(dialog());
        assertTrue(screen() instanceof LoginView);

        restart();
        screen(SelectChildView.class);
    }

    @Test
    public void childChangeOfferOpensTheChildOrCloses() {
        homeAsGuest();
        Child child = new Child(7, 0, "Mia", 14, "F", 0);
        Bus bus = ((ObjectGraph) MortarScope.getScope(mActivity.getApplication()).getService(Mortar.GRAPH_SERVICE)).get(Bus.class);
        bus.post(new ShowPopupForChangeEvent(child, Arrays.asList("Walks", "Talks")));
        waitFor(() -> dialog() != null);
        assertEquals(mActivity.getString(R.string.text_for_change_dialog, "Mia"), popupText(R.id.login_warning_popup_title_textview));
        assertEquals("-Walks\n-Talks\n", popupText(R.id.login_warning_popup_content_textview));
        dialog().onBackPressed();
        assertNotNull(dialog());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(dialog());
        assertTrue(screen() instanceof SelectChildView);

        bus.post(new ShowPopupForChangeEvent(child, Arrays.asList("Walks")));
        press(AlertDialog.BUTTON_POSITIVE);
        screen(ChildAddView.class);
        assertEquals("Mia", ((TextView) view(R.id.bhm_child_add_name_edit_text)).getText().toString());
    }

    private void up() {
        mActivity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
    }

    private String popupText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
