package com.vellerex.ngpillai;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vellerex.ngpillai.Activity.HomeActivity;
import com.vellerex.ngpillai.Fragment.FragmentTrack;
import com.vellerex.ngpillai.Fragment.FragmentTrackDetails;

import org.junit.Test;

public class TrackTest extends JobTestBase {

    private HomeActivity track(String number) throws Exception {
        HomeActivity home = logIn();
        View search = home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        type(search, R.id.et_track_no, number);
        click(search, R.id.bt_track);
        return home;
    }

    @Test
    public void knownNumberShowsItsHistoryAndHeader() throws Exception {
        HomeActivity home = track("JOB1001");
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentTrackDetails
                && text(home.getWindow().getDecorView(), R.id.tv_head_status).length() > 0);
        View details = home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        assertEquals("In Transit", text(details, R.id.tv_head_status));
        assertEquals("INV-5501", text(details, R.id.tv_head_hawb));
        assertEquals("Dubai", text(details, R.id.tv_head_origin));
        assertEquals("Cochin Cargo Shed", text(details, R.id.tv_head_destination));
        assertEquals("2026-11-28", text(details, R.id.tv_head_date));
        RecyclerView history = (RecyclerView) details.findViewById(R.id.recycler_trackhistory);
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
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentTrack);
    }

    @Test
    public void emptyNumberIsRequired() throws Exception {
        HomeActivity home = track("");
        assertEquals("Track No is required", error(home.getWindow().getDecorView(), R.id.et_track_no).toString());
    }
}
