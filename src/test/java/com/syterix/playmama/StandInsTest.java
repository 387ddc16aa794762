/*
 * Drives purchases and Facebook sign-in from the information and login screens. A purchase is
 * refused unless a test calls PaidBilling.answerPaid(true), which sets a static purchase flow on
 * IabHelper. The @After method clears that flow so a paid answer does not carry into the next
 * test. buyTheFirstPrice opens the information screen, waits for the subscribe button to read zero
 * days, checks the three offered prices and picks the first.
 */
package com.syterix.playmama;

import android.view.View;
import android.widget.TextView;

import com.syterix.playmama.billing.PaidBilling;
import com.syterix.playmama.screens.information.InformationView;
import com.syterix.playmama.screens.login.LoginView;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The billing and sign-in stand-ins, reached through the app's own screens. */
public class StandInsTest extends AppTestBase {

    @After
    public void billingAnswersUnpaidAgain() {
        PaidBilling.answerPaid(false);
    }

    @Test
    public void billingRefusesAndTheDaysStay() {
        homeAsAccount("refused@stand.test");
        buyTheFirstPrice();
        long end = System.currentTimeMillis() + 300; // time for a purchase to go on, were there one
        waitFor(() -> System.currentTimeMillis() > end);
        // With the purchase refused, the button still reads zero days.
        assertEquals(days(0), subscribeButton().getText().toString());
    }

    @Test
    public void paidBillingEndsWithTheServerExtendingTheSubscription() {
        PaidBilling.answerPaid(true);
        homeAsAccount("paid@stand.test");
        buyTheFirstPrice(); // one month: 30 days from now, shown in whole days left
        waitFor(() -> subscribeButton().getText().toString().equals(days(29)));
    }

    @Test
    public void facebookLoginFindsNoAccountAndStaysWithoutError() {
        start();
        acceptLicence(true);
        screen(LoginView.class);
        click(R.id.bhm_login_facebook_button);
        // Once the progress bar is gone, sign-in has ended without an account: the login screen
        // stays and no error dialog opens.
        waitFor(() -> view(R.id.bhm_wait_screen_progressbar).getVisibility() == View.GONE);
        assertTrue(screen() instanceof LoginView);
        assertNull(dialog());
    }

    /** Information screen's button: the price list must be the server's; picks its first price. */
    private void buyTheFirstPrice() {
        menu(R.string.complete_screen_menu_info_text);
        screen(InformationView.class);
        waitFor(() -> subscribeButton().getText().toString().equals(days(0)));
        click(R.id.bhm_information_view_subscribe_button);
        waitFor(() -> dialog() != null);
        assertEquals(Arrays.asList("One month (30 days)", "Six months (180 days)", "One year (365 days)"),
                strings(shadowOf(dialog()).getItems()));
        shadowOf(dialog()).clickOnItem(0);
        idle();
    }

    /**
     * Dialog items are CharSequences, so they are turned into Strings for the list to compare
     * equal to the expected String names.
     */
    private static java.util.List<String> strings(CharSequence[] items) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (CharSequence item : items) list.add(item.toString());
        return list;
    }

    private TextView subscribeButton() {
        return view(R.id.bhm_information_view_subscribe_button);
    }

    private String days(int days) {
        // The button text is a format resource that takes the day count as a string, so days(29)
        // gives the twenty-nine-days text.
        return mActivity.getString(R.string.myprogress_screen_subscribe_button_text, String.valueOf(days));
    }
}
