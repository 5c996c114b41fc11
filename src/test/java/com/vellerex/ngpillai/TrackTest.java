/*
 * Checks tracking from the first screen. A search on FragmentTrack opens FragmentTrackDetails,
 * filled from the stub's track_details and track_history tables. An unknown number instead shows a
 * toast and returns to the search. Tests also cover the chosen radio type surviving Back, leaving
 * while a failing search is pending, and the empty-number check.
 */
package com.vellerex.ngpillai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.vellerex.ngpillai.Activity.HomeActivity;
import com.vellerex.ngpillai.Fragment.FragmentTrack;
import com.vellerex.ngpillai.Fragment.FragmentTrackDetails;

import org.junit.Test;

public class TrackTest extends JobTestBase {

    private static Fragment content(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Types and presses track on whatever fragment is in content_frame, returning home so calls
     * can be chained.
     */
    private static HomeActivity search(HomeActivity home, String number) {
        type(content(home).getView(), R.id.et_track_no, number);
        click(content(home).getView(), R.id.bt_track);
        return home;
    }

    private HomeActivity track(String number) throws Exception {
        return search(logIn(), number);
    }

    /**
     * The fragment switches before its header is filled, so both the fragment type and a non-empty
     * status are waited on.
     */
    private static void waitForDetails(HomeActivity home) {
        waitUntil(() -> content(home) instanceof FragmentTrackDetails
                && text(home.getWindow().getDecorView(), R.id.tv_head_status).length() > 0);
    }

    @Test
    public void knownNumberShowsItsHistoryAndHeader() throws Exception {
        HomeActivity home = track("JOB1001");
        waitForDetails(home);
        View details = content(home).getView();
        assertEquals("In Transit", text(details, R.id.tv_head_status));
        assertEquals("INV-5501", text(details, R.id.tv_head_hawb));
        assertEquals("Dubai", text(details, R.id.tv_head_origin));
        assertEquals("Cochin Cargo Shed", text(details, R.id.tv_head_destination));
        assertEquals("2026-11-28", text(details, R.id.tv_head_date));
        RecyclerView history = (RecyclerView) details.findViewById(R.id.recycler_trackhistory);
        // Two history rows for JOB1001; the first is read from its laid-out view.
        assertEquals(2, history.getAdapter().getItemCount());
        View first = history.getChildAt(0);
        assertEquals("Chennai Airport", text(first, R.id.tv_history_location));
        assertEquals("2026-12-01 09:30", text(first, R.id.tv_history_date));
        assertEquals("Arrived", text(first, R.id.tv_history_status));
    }

    @Test
    public void unknownNumberShowsNoDataAndReturnsToSearch() throws Exception {
        HomeActivity home = track("NOPE");
        waitForToast("No Data Found");
        // After the toast the screen returns to the search fragment by itself.
        waitUntil(() -> content(home) instanceof FragmentTrack);
    }

    @Test
    public void hawbTypeStaysCheckedAndSentAfterBack() throws Exception {
        HomeActivity home = logIn();
        click(content(home).getView(), R.id.radio_mawb);
        waitForDetails(search(home, "JOB1001"));
        // Back returns to the search fragment, which must still have the choice checked.
        home.onBackPressed();
        assertTrue(((RadioButton) content(home).getView().findViewById(R.id.radio_mawb)).isChecked());
        // Pending transactions run first so content_frame holds the new details fragment before
        // its arguments are read.
        search(home, "JOB1001").getSupportFragmentManager().executePendingTransactions();
        assertEquals("HAWB No", content(home).getArguments().getString("track_type"));
    }

    @Test
    public void leavingBeforeAFailedSearchAnswers() throws Exception {
        HomeActivity home = track("JOB1001");
        // Stopped after the search was sent, so the search fails, and its answer arrives after
        // Back has left the details.
        stub.stop();
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        settle();
    }

    @Test
    public void emptyNumberIsRequired() throws Exception {
        // No answer is needed: the error is set on the field at once.
        HomeActivity home = track("");
        assertEquals("Track No is required", error(home.getWindow().getDecorView(), R.id.et_track_no).toString());
    }
}
