/*
 * Robolectric tests that drive the whole app through AppTestBase against the stub server, covering
 * login with its error popups, registration, password reset by PIN, and account editing. Each test
 * starts the app fresh, registers through the UI with the password "secret1" that registerAccount
 * types, then works the screens by view id. Using restart() or a new login shows what the app
 * stored locally or on the server. The private helpers log out through settings, fill the login
 * form, and read popup or field text.
 */
package com.syterix.playmama;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.syterix.playmama.screens.account.AccountView;
import com.syterix.playmama.screens.forgot.ForgotView;
import com.syterix.playmama.screens.forgotStep2.ForgotStep2View;
import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.login.LoginView;
import com.syterix.playmama.screens.settings.SettingsView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Log in, register, forgotten password, Facebook, edit account. */
public class AccountTest extends AppTestBase {

    @Test
    public void logInRefusesBlankAndWrongPasswordThenOpensTheAccountsHome() {
        homeAsAccount("login@example.com");
        // A new account has no children, so home first shows the add-child prompt.
        waitFor(() -> view(R.id.bhm_home_add_child_container).getVisibility() == View.VISIBLE);
        click(R.id.bhm_home_add_child_button);
        // Stores a child aged one year and zero months, to be found again after logging back in.
        saveChild("Anna", 1, 0);
        logout();

        // Both login fields are still empty, so the popup must show the empty-fields message from
        // resources.
        click(R.id.bhm_login_login_button);
        assertEquals(mActivity.getString(R.string.account_empty_fields_error_message), popupMessage());
        press(AlertDialog.BUTTON_POSITIVE);

        type(R.id.bhm_login_email_edit_text, "login@example.com");
        type(R.id.bhm_login_password_edit_text, "wrong");
        click(R.id.bhm_login_login_button);
        assertEquals("Wrong email or password.", popupMessage());
        press(AlertDialog.BUTTON_POSITIVE);

        // The same email with the registered password must bring back home with this account's
        // child listed.
        type(R.id.bhm_login_password_edit_text, "secret1");
        click(R.id.bhm_login_login_button);
        screen(SelectChildView.class);
        waitFor(() -> texts().contains("Anna"));

        // The profile and its token were stored: the next start is home with the account's child.
        restart();
        screen(SelectChildView.class);
        waitFor(() -> texts().contains("Anna"));
    }

    @Test
    public void registerLogsTheNewAccountIn() {
        start();
        acceptLicence(true);
        registerAccount("register@example.com");

        restart();
        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        waitFor(() -> view(R.id.bhm_settings_editaccout_textview).isEnabled());
    }

    @Test
    public void forgottenPasswordTakesThePinAndLogsInWithTheNewPassword() {
        homeAsAccount("forgot@example.com");
        logout();
        click(R.id.bhm_login_forgot_button);
        screen(ForgotView.class);
        type(R.id.bhm_forgot_email_edit_text, "forgot@example.com");
        click(R.id.bhm_forgot_send_button);
        screen(ForgotStep2View.class);

        // The stub server reveals the PIN it issued. The test first types a PIN that surely
        // differs ("1111" only when the real one is "0000") to see the refusal.
        String pin = sServer.lastPin("forgot@example.com");
        type(R.id.bhm_forgot_step_2_pin_edit_text, pin.equals("0000") ? "1111" : "0000");
        type(R.id.bhm_forgot_step_2_password_edit_text, "newsecret");
        click(R.id.bhm_forgot_step_2_send_button);
        assertEquals("Wrong PIN.", popupMessage());
        press(AlertDialog.BUTTON_POSITIVE);

        type(R.id.bhm_forgot_step_2_pin_edit_text, pin);
        click(R.id.bhm_forgot_step_2_send_button);
        screen(SelectChildView.class);

        // Logging in afresh with the new password shows the reset took effect on the server.
        logout();
        login("forgot@example.com", "newsecret");
        screen(SelectChildView.class);
    }

    @Test
    public void editAccountChangesNameAndEmailAndKeepsTheEmailFlag() {
        homeAsAccount("edit-account@example.com");
        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        waitFor(() -> view(R.id.bhm_settings_change_password_textview).isEnabled()); // the stored profile is shown
        // Toggles the email-updates switch; the final assertion expects it to be off after the
        // edit and a new login.
        click(R.id.bhm_settings_emailupdate_switcher);

        click(R.id.bhm_settings_editaccout_textview);
        screen(AccountView.class);
        waitFor(() -> "edit-account@example.com".equals(text(R.id.bhm_account_email_edit_text)));
        type(R.id.bhm_account_first_name_edit_text, "Dad");
        type(R.id.bhm_account_email_edit_text, "changed@example.com");
        click(R.id.bhm_account_save_button);
        screen(SettingsView.class);

        // The stored profile has the new name and email: the account screen shows them.
        click(R.id.bhm_settings_editaccout_textview);
        screen(AccountView.class);
        waitFor(() -> "changed@example.com".equals(text(R.id.bhm_account_email_edit_text)));
        assertEquals("Dad", text(R.id.bhm_account_first_name_edit_text));
        // Back returns to settings without saving again.
        mActivity.onBackPressed();
        idle();

        // The server has them too, and the email flag is still off.
        screen(SettingsView.class);
        logout();
        // The password is unchanged, so the new email must log in with it.
        login("changed@example.com", "secret1");
        screen(SelectChildView.class);
        menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        waitFor(() -> view(R.id.bhm_settings_change_password_textview).isEnabled()); // the stored profile sets the switch
        assertFalse(((Switch) view(R.id.bhm_settings_emailupdate_switcher)).isChecked());
        click(R.id.bhm_settings_editaccout_textview);
        screen(AccountView.class);
        waitFor(() -> "Dad".equals(text(R.id.bhm_account_first_name_edit_text)));
    }

    private void logout() {
        // Opens settings through the menu unless it is already shown, confirms the logout dialog,
        // and waits for the login screen.
        if (!(screen() instanceof SettingsView)) menu(R.string.complete_screen_menu_settings_text);
        screen(SettingsView.class);
        click(R.id.bhm_settings_logout_textview);
        press(AlertDialog.BUTTON_POSITIVE);
        screen(LoginView.class);
    }

    /**
     * Only fills in and submits the form; callers wait for the resulting screen or popup
     * themselves.
     */
    private void login(String email, String password) {
        type(R.id.bhm_login_email_edit_text, email);
        type(R.id.bhm_login_password_edit_text, password);
        click(R.id.bhm_login_login_button);
    }

    private String popupMessage() {
        // Waits for any showing dialog, then reads it as the warning popup, whose layout holds the
        // content text view.
        waitFor(() -> dialog() != null);
        return ((TextView) dialog().findViewById(R.id.login_warning_popup_content_textview)).getText().toString();
    }

    private String text(int id) {
        // The view with this id must be a TextView.
        return ((TextView) view(id)).getText().toString();
    }
}
