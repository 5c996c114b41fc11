/*
 * Drives the clearance entry screen, the second side-menu item, against the stub server. A search
 * fills the job's totals. Typing released packages or weight recomputes the non-released figures
 * at once, and update sends them. Each test starts logged in with fresh seed data, then checks the
 * screen or the stub's clearance table, which an update changes in place.
 */
package com.vellerex.ngpillai;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellerex.ngpillai.Activity.HomeActivity;
import com.vellerex.ngpillai.Fragment.FragmentClearanceEntry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ClearanceTest extends JobTestBase {

    private HomeActivity home;
    private View screen;

    @Before
    public void open() throws Exception {
        home = logIn();
        screen = openScreen(home, 1, FragmentClearanceEntry.class).getView();
    }

    /**
     * Types the job number and presses search; the answer arrives later, so callers wait on a
     * field it fills.
     */
    private void search(String job) {
        type(screen, R.id.et_jobno, job);
        click(screen, R.id.bt_search);
    }

    @Test
    public void searchReleaseAndUpdateStoreTheFigures() {
        search("JOB1001");
        // Only total pieces is waited on; the reads that follow assume the same answer filled
        // them.
        waitUntil(() -> text(screen, R.id.tv_total_pieces).equals("10"));
        assertEquals("250.5", text(screen, R.id.tv_total_weight));
        assertEquals("10", text(screen, R.id.tv_non_total__pkgs));

        type(screen, R.id.et_total_release_pkgs, "4");
        // Non-released packages are the total minus the released count, 10 - 4 = 6, recomputed as
        // the text changes with no button press.
        assertEquals("6", text(screen, R.id.tv_non_total__pkgs));
        type(screen, R.id.et_total_release_weight, "100");
        // The same subtraction for weight: 250.5 - 100 = 150.5.
        assertEquals("150.5", text(screen, R.id.tv_non_total_weight));

        click(screen, R.id.et_job_release_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 appears as 12 in the field.
        picker.updateDate(2026, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(screen, R.id.et_job_release_date).equals("2026-12-05"));

        click(screen, R.id.bt_update);
        waitForToast("Clearance Updated Successfully");
        // The stub stores the sent non-released figures and derives the released ones by
        // subtracting them from the job's totals, so 6 of 10 comes back as 4 and 150.5 of 250.5 as
        // 100.
        JsonObject job = stub.table("clearance").get(0).getAsJsonObject();
        assertEquals("6", job.get("nonclearance_inv").getAsString());
        assertEquals("4", job.get("clearance_total_ctn").getAsString());
        assertEquals("100", job.get("clearance_total_wgt").getAsString());
        assertEquals("2026-12-05", job.get("clearance_date").getAsString());

        // Clearing and searching again shows the figures come back from the server, not from what
        // was left on screen.
        click(screen, R.id.bt_clear);
        search("JOB1001");
        waitUntil(() -> text(screen, R.id.tv_non_total__pkgs).equals("6"));
        assertEquals("150.5", text(screen, R.id.tv_non_total_weight));
        assertEquals("10", text(screen, R.id.tv_total_pieces));
    }

    @Test
    public void releasedFiguresBeforeASearchAndNullFiguresFromTheServer() {
        type(screen, R.id.et_total_release_pkgs, "4");
        // With no job loaded the total counts as nothing, so releasing 4 leaves -4.
        assertEquals("-4", text(screen, R.id.tv_non_total__pkgs));
        type(screen, R.id.et_total_release_weight, ".");
        assertEquals("0.0", text(screen, R.id.tv_non_total_weight));

        // The text null, not a JSON null, as the non-released count; after the search the screen
        // shows the total of 10 instead.
        stub.table("clearance").get(0).getAsJsonObject().addProperty("nonclearance_inv", "null");
        search("JOB1001");
        waitUntil(() -> text(screen, R.id.tv_total_pieces).equals("10"));
        assertEquals("10", text(screen, R.id.tv_non_total__pkgs));
    }

    @Test
    public void leavingBeforeAFailedUpdateAnswers() throws Exception {
        search("JOB1001");
        waitUntil(() -> text(screen, R.id.tv_total_pieces).equals("10"));
        type(screen, R.id.et_total_release_pkgs, "4");
        type(screen, R.id.et_job_release_date, "2026-12-05");
        // Stopping the stub makes the update fail; the test passes if that failure, arriving after
        // the screen is left, throws nothing.
        stub.stop();
        click(screen, R.id.bt_update);
        leaveScreen(home);
    }

    @Test
    public void unknownJobIsNotFound() {
        search("JOB9999");
        waitForToast("Job Not Exist !");
    }

    @Test
    public void updateRequiresJobReleasedPackagesAndDate() {
        click(screen, R.id.bt_update);
        assertEquals("Jobno is required", error(screen, R.id.et_jobno).toString());
        assertEquals("Total Release Pkgs is rquired", error(screen, R.id.et_total_release_pkgs).toString());
        assertEquals("Release Date is required", error(screen, R.id.et_job_release_date).toString());
    }
}
