/*
 * Checks that a fresh install opens the licence screen with its own title, and that once it is
 * accepted home shows, both on that start and straight away on the next.
 */
package com.syterix.playmama;

import com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView;
import com.syterix.playmama.screens.license.LicenseView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallShowsLicenceThenHomeOnNextStart() {
        start();
        screen(LicenseView.class);
        assertEquals(mActivity.getString(R.string.license_agreement_actionbar_title_text), mActivity.getTitle().toString());
        acceptLicence(false);
        screen(SelectChildView.class);

        restart();
        assertTrue(screen() instanceof SelectChildView);
    }
}
