/*
 * Goes through statistics, settings and the information page, first as a guest and then after
 * registering, using AppTestBase helpers to drive screens, dialogs and the server. The statistics
 * test records a played game and restarts so the play is sent. It then checks the skill shares,
 * the period spinner, sharing, the check button and what a lost connection shows. The settings
 * test compares what a guest and an account may use and follows each settings item out and back.
 * The information test checks how its web view handles links.
 */
package com.syterix.playmama;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.syterix.playmama.screens.account.AccountView;
import com.syterix.playmama.screens.forgot.ForgotView;
import com.syterix.playmama.screens.game.GameView;
import com.syterix.playmama.screens.gamecomplete.GameCompleteView;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.information.InformationView;
import com.syterix.playmama.screens.license.LicenseView;
import com.syterix.playmama.screens.login.LoginView;
import com.syterix.playmama.screens.settings.SettingsView;
import com.syterix.playmama.screens.statistic.StatisticView;
import com.syterix.playmama.screens.yourChild.ChildAddView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statistics, settings, information and subscriptions. */
public class StatisticsSettingsTest extends AppTestBase {

    @Test
    public void statisticsShowTheSkillSharesOfThePeriodAndShare() {
        homeAsGuest();
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class);
        press(AlertDialog.BUTTON_POSITIVE); // register now
        registerAccount("stats@example.com");
        click(R.id.bhm_home_add_child_button);
        saveChild("Anna", 2, 0);
        place(2);
        // Plays Pillow mountain through to the complete screen so there is a play to report.
        tapText("Pillow mountain");
        GameView game = screen(GameView.class);
        // The next button is pressed only once the game picture is set.
        waitFor(() -> game.mGamePicture != null);
        click(R.id.bhm_game_next_button);
        screen(GameCompleteView.class);
        restart(); // sends the recorded play

        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class);
        waitFor(this::sharesShown);
        // The bar shows two share segments, and on this first visit the tutorial overlay holds two
        // views.
        assertEquals(2, ((ViewGroup) view(R.id.statusbar_percent)).getChildCount());
        assertEquals(2, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        scrollToFooter();
        // The footer reports zero subscription days for the new account.
        waitFor(() -> texts().contains("Subscription: 0 days left"));
        Spinner period = view(R.id.bhm_myprogress_screen_period_speenner);
        // The period starts on index 1; index 2 switches the list to the daily view.
        assertEquals(1, period.getSelectedItemPosition());
        period.setSelection(2);
        waitFor(() -> texts().contains("Daily"));

        // Sharing starts a chooser whose wrapped intent carries text opening with the
        // share_progress string.
        click(R.id.bhm_statistic_share_button);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(mActivity.getString(R.string.share_progress)));

        mActivity.onBackPressed();
        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class);
        waitFor(this::sharesShown);
        // Reopening keeps the period picked earlier and no longer shows the tutorial.
        assertEquals(2, ((Spinner) view(R.id.bhm_myprogress_screen_period_speenner)).getSelectedItemPosition());
        assertEquals(0, ((ViewGroup) view(R.id.bhm_tutorial)).getChildCount());
        scrollToFooter();
        // The check button opens the child's form, here Anna's.
        click(R.id.bhm_statistic_check_button);
        screen(ChildAddView.class);
        assertEquals("Anna", ((TextView) view(R.id.bhm_child_add_name_edit_text)).getText().toString());

        mActivity.onBackPressed();
        screen(StatisticView.class);
        waitFor(this::sharesShown);
        // With the server down, changing the period reports a connection error, and reopening
        // statistics from home reports one too.
        serverDown();
        ((Spinner) view(R.id.bhm_myprogress_screen_period_speenner)).setSelection(0);
        assertFailure(R.string.internet_connection_error_message);
        mActivity.onBackPressed();
        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_statistic_text);
        screen(StatisticView.class); // the children can't load
        assertFailure(R.string.internet_connection_error_message);
    }

    @Test
    public void settingsForAGuestThenForAnAccount() {
        homeAsGuest();
        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        TextView logout = view(R.id.bhm_settings_logout_textview);
        // As a guest the logout item reads as login, and the account items are disabled.
        waitFor(() -> logout.getText().toString().equals(mActivity.getString(R.string.settings_screen_accountlogin_text)));
        assertFalse(view(R.id.bhm_settings_editaccout_textview).isEnabled());
        assertFalse(view(R.id.bhm_settings_change_password_textview).isEnabled());
        assertFalse(view(R.id.bhm_settings_emailupdate_switcher).isEnabled());
        // For a guest, contact us shows a dialog; for an account it starts mail instead.
        click(R.id.bhm_settings_contactus_button);
        waitFor(() -> dialog() != null);
        press(AlertDialog.BUTTON_POSITIVE);
        // Wifi streaming is switched off here and still reads off once the account exists, so the
        // setting outlives registering.
        click(R.id.bhm_settings_wifistreaming_switcher);
        assertFalse(((Switch) view(R.id.bhm_settings_wifistreaming_switcher)).isChecked());
        click(R.id.bhm_settings_logout_textview);
        registerAccount("settings@example.com");

        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        waitFor(() -> view(R.id.bhm_settings_editaccout_textview).isEnabled());
        assertFalse(((Switch) view(R.id.bhm_settings_wifistreaming_switcher)).isChecked());
        // Each account item opens its screen, and back returns to settings.
        click(R.id.bhm_settings_editaccout_textview);
        back(AccountView.class);
        click(R.id.bhm_settings_yourchild_textview);
        back(SelectChildView.class);
        click(R.id.bhm_settings_terms_textview);
        back(LicenseView.class);
        click(R.id.bhm_settings_change_password_textview);
        back(ForgotView.class);
        click(R.id.bhm_settings_contactus_button);
        // Contact us as an account starts a SENDTO intent to the support mailto address.
        Intent mail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + mActivity.getString(R.string.settings_support_email)), mail.getData());
        click(R.id.bhm_settings_faq_textview);
        assertEquals(mActivity.getString(R.string.bhm_settings_faq_url), shadowOf(mActivity).getNextStartedActivity().getDataString());

        // Logout asks first: negative keeps settings open, positive goes to login.
        click(R.id.bhm_settings_logout_textview);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen() instanceof SettingsView);
        click(R.id.bhm_settings_logout_textview);
        press(AlertDialog.BUTTON_POSITIVE);
        screen(LoginView.class);
        // After logging out, a restart lands on home, and settings shows the account items
        // disabled again.
        restart();
        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_settings_text);
        waitFor(() -> !view(R.id.bhm_settings_editaccout_textview).isEnabled());
    }

    @Test
    public void informationShowsThePageAndAGuestGetsTheRegisterPopup() {
        homeAsGuest();
        menu(R.string.complete_screen_menu_info_text);
        screen(InformationView.class);
        // the first page the web view loaded (AppTestBase tags each web view with it)
        assertEquals(mActivity.getString(R.string.url_webpage_info),
                view(R.id.bhm_information_view_webview).getTag(R.id.bhm_license_view_webview));
        android.webkit.WebView web = view(R.id.bhm_information_view_webview);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        String faq = mActivity.getString(R.string.bhm_settings_faq_url);
        assertFalse(client.shouldOverrideUrlLoading(web, faq)); // a link of the same site opens here
        assertEquals(faq, shadowOf(web).getLastLoadedUrl());
        // Loading a same-site page inside the web view starts no activity.
        assertEquals(null, shadowOf(mActivity).getNextStartedActivity());
        // A mailto link is taken over and handed to an outside activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@example.com"));
        assertEquals("mailto:help@example.com", shadowOf(mActivity).getNextStartedActivity().getDataString());
        // A guest pressing subscribe is asked to register, and positive leads to the register
        // form.
        click(R.id.bhm_information_view_subscribe_button);
        press(AlertDialog.BUTTON_POSITIVE);
        registerAccount("info@example.com");
        menu(R.string.complete_screen_menu_info_text);
        screen(InformationView.class);
        // After registering, the page shows the account's zero days.
        waitFor(() -> texts().contains("Subscription: 0 days left"));
    }

    /** The skill shares of the child's plays are in (the enum keeps earlier shares' texts, so the bar tells). */
    private boolean sharesShown() {
        return texts().contains("50%") && ((ViewGroup) view(R.id.statusbar_percent)).getChildCount() > 0;
    }

    /** Scrolls the statistics list to its footer (the days left and the check button). */
    private void scrollToFooter() {
        android.widget.ListView list = view(R.id.bhm_statistic_skills_expandable_list_view);
        // The last index is the footer row; idle lets the list settle before the caller reads it.
        list.setSelection(list.getCount() - 1);
        idle();
    }

    /** Waits for the screen a settings item opened and goes back to settings. */
    private void back(Class<? extends android.view.View> opened) {
        screen(opened);
        mActivity.onBackPressed();
        // idle lets the back navigation finish before the settings screen is checked.
        idle();
        screen(SettingsView.class);
    }
}
