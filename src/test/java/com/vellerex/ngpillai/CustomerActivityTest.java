/*
 * Drives the customer activity screen, the third side-menu item. A status list loads when the
 * screen opens. A form saves a new activity, a search lists the job's activities, and tapping a
 * row loads it back for update or delete. Tests read the stub's customer_activity table to see
 * what each call changed; it starts with one row for JOB1001.
 */
package com.vellerex.ngpillai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.vellerex.ngpillai.Activity.HomeActivity;
import com.vellerex.ngpillai.Fragment.FragmentCustomerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CustomerActivityTest extends JobTestBase {

    private HomeActivity home;
    private View screen;
    private Spinner status;

    @Before
    public void open() throws Exception {
        home = logIn();
        screen = openScreen(home, 2, FragmentCustomerActivity.class).getView();
        status = (Spinner) screen.findViewById(R.id.sp_status);
        // The status list comes from the server after opening, so the spinner's adapter is set
        // only later.
        waitUntil(() -> status.getAdapter() != null);
    }

    private RecyclerView search(int rows) {
        click(screen, R.id.bt_search);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.history_recycler);
        // Both counts must match: the adapter gets the rows first, but child views exist only
        // after layout, and callers read them with getChildAt.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void saveSearchTapUpdateAndDelete() {
        assertEquals(3, status.getAdapter().getCount());
        assertEquals("Customs Cleared", status.getAdapter().getItem(1));

        type(screen, R.id.et_jobno, "JOB1001");
        status.setSelection(1);
        type(screen, R.id.et_date_time, "2026-12-16 10:05:00");
        type(screen, R.id.et_remarks, "Cleared");
        click(screen, R.id.bt_save);
        waitForToast("Activity added Successfully ");
        JsonArray held = stub.table("customer_activity");
        // The stub gives the new row the highest existing id plus one, so the seeded row stays
        // first.
        assertEquals(2, held.size());

        RecyclerView list = search(2);
        View added = list.getChildAt(1);
        assertEquals("Status Customs Cleared", text(added, R.id.tv_his_status));
        // The stub fills the location from its points table by the row's point id; the logged-in
        // user's point is Chennai Airport.
        assertEquals("Location Chennai Airport", text(added, R.id.tv_his_location));
        // The stub sends this time through iso() as UTC, so seeing the typed local time means the
        // screen converts it back in the zone JobTestBase sets.
        assertEquals("2026-12-16 10:05:00", text(added, R.id.tv_his_date));

        // Resetting status and remarks first makes the following assertions prove that the tap
        // refilled them.
        status.setSelection(0);
        type(screen, R.id.et_remarks, "");
        added.performClick();
        assertEquals("Cleared", text(screen, R.id.et_remarks));
        assertEquals("2026-12-16 10:05:00", text(screen, R.id.et_date_time));
        assertEquals("Customs Cleared", status.getSelectedItem());

        status.setSelection(2);
        type(screen, R.id.et_remarks, "Handed over");
        click(screen, R.id.bt_update);
        waitForToast("Custom Activity Updated..");
        // The stub updates the found row in place, so the table's own object shows the change.
        JsonObject row = held.get(1).getAsJsonObject();
        assertEquals("Delivered", row.get("operation_status").getAsString());
        assertEquals("Handed over", row.get("remarks").getAsString());

        click(screen, R.id.bt_delete);
        // The delete confirmation is a PopupWindow, reached through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_confirm_delete).performClick();
        waitForToast("Deleted Successfully");
        assertEquals(1, held.size());
        // Only the seeded row, id 1, is left, so the delete removed the row added above.
        assertEquals("1", held.get(0).getAsJsonObject().get("custom_activity_id").getAsString());
    }

    @Test
    public void tappingARowWithoutADateFillsTheRest() {
        // With no stored time the stub's iso() gives null for this row's date.
        stub.table("customer_activity").get(0).getAsJsonObject().remove("operation_date_time");
        type(screen, R.id.et_jobno, "JOB1001");
        search(1).getChildAt(0).performClick();
        assertEquals("Landed", text(screen, R.id.et_remarks));
    }

    @Test
    public void aBrokenStatusListStillClosesTheLoadingDialog() {
        // A JsonNull entry makes the status list malformed. Reopening the screen loads it again,
        // and only the loading dialog's closing is checked.
        stub.table("operation_status").add(JsonNull.INSTANCE);
        openScreen(home, 2, FragmentCustomerActivity.class);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingBeforeAFailedSaveAnswers() throws Exception {
        type(screen, R.id.et_jobno, "JOB1001");
        type(screen, R.id.et_date_time, "2026-12-16 10:05:00");
        // The save fails against the stopped stub; the test passes if the late failure throws
        // nothing once the screen is gone.
        stub.stop();
        click(screen, R.id.bt_save);
        leaveScreen(home);
    }

    @Test
    public void saveRequiresJobAndDateAndClearEmptiesTheForm() {
        click(screen, R.id.bt_save);
        assertEquals("Job No is required", error(screen, R.id.et_jobno).toString());
        assertEquals("Date is required", error(screen, R.id.et_date_time).toString());

        type(screen, R.id.et_jobno, "JOB1001");
        search(1);
        click(screen, R.id.bt_clear);
        assertEquals("", text(screen, R.id.et_jobno));
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.history_recycler)).getAdapter());
        // Clearing only empties the form and list; the seeded row is still held by the server.
        assertEquals(1, stub.table("customer_activity").size());
    }
}
