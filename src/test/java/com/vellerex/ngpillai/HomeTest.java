/*
 * Logs in and checks the side menu. Track is shown first. Items 1 to 3 and then 0 each put their
 * own screen in content_frame, which openScreen waits for and checks has a view.
 */
package com.vellerex.ngpillai;

import static org.junit.Assert.assertTrue;

import com.vellerex.ngpillai.Activity.HomeActivity;
import com.vellerex.ngpillai.Fragment.FragmentCargoShedPayment;
import com.vellerex.ngpillai.Fragment.FragmentClearanceEntry;
import com.vellerex.ngpillai.Fragment.FragmentCustomerActivity;
import com.vellerex.ngpillai.Fragment.FragmentTrack;

import org.junit.Test;

public class HomeTest extends JobTestBase {

    @Test
    public void menuOpensEachScreenWithTrackFirst() throws Exception {
        HomeActivity home = logIn();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentTrack);
        openScreen(home, 1, FragmentClearanceEntry.class);
        openScreen(home, 2, FragmentCustomerActivity.class);
        openScreen(home, 3, FragmentCargoShedPayment.class);
        openScreen(home, 0, FragmentTrack.class);
    }
}
