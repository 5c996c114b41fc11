/*
 * Robolectric tests drive the cargo shed payment screen through its own views and check what
 * reached the stub server by reading its payments table. Each test opens the screen from the home
 * menu and waits until both spinners are filled. The table starts with three payments, two of them
 * for JOB1002, and the stub offers three paid-by names and two paid-to names.
 */
package com.vellerex.ngpillai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellerex.ngpillai.Activity.HomeActivity;
import com.vellerex.ngpillai.Fragment.FragmentCargoShedPayment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

public class CargoShedPaymentTest extends JobTestBase {

    private HomeActivity home;
    private View screen;
    private Spinner paidBy, paidTo;
    /**
     * The stub's live payments rows: the screen's calls change them and the tests read them back.
     */
    private JsonArray held;

    @Before
    public void open() throws Exception {
        home = logIn();
        // Menu position 3 is the cargo shed screen in open_screen.
        screen = openScreen(home, 3, FragmentCargoShedPayment.class).getView();
        paidBy = (Spinner) screen.findViewById(R.id.sp_paidby);
        paidTo = (Spinner) screen.findViewById(R.id.sp_paidto);
        // The paid-to adapter is set last in the loading chain, so once it exists both lists have
        // loaded.
        waitUntil(() -> paidTo.getAdapter() != null);
        held = stub.table("payments");
    }

    private RecyclerView search(String job, int rows) {
        type(screen, R.id.et_jobno, job);
        click(screen, R.id.bt_search);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.payment_recycler);
        // Waits for laid-out children as well as the item count, since getChildAt only sees rows
        // that have been laid out.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * Finds a payment by job number and paid-to, the pair that update and delete work with;
     * returns null when there is none.
     */
    private JsonObject payment(String job, String paidTo) {
        for (int i = 0; i < held.size(); i++) {
            JsonObject row = held.get(i).getAsJsonObject();
            if (row.get("job_no").getAsString().equals(job) && row.get("paid_to").getAsString().equals(paidTo)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void saveWithReceiptThenSearchListsIt() throws Exception {
        assertEquals(3, paidBy.getAdapter().getCount());
        assertEquals(2, paidTo.getAdapter().getCount());
        assertEquals("Demurrage", paidTo.getAdapter().getItem(1));

        type(screen, R.id.et_jobno, "JOB1001");
        // Index 1 of the paid-by list is "Shipper", checked after the save.
        paidBy.setSelection(1);
        paidTo.setSelection(1);
        type(screen, R.id.et_amount, "500");
        type(screen, R.id.et_paid_date, "2026-12-16");
        type(screen, R.id.et_remarks, "Storage");

        click(screen, R.id.bt_receipt);
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Five known bytes are written to the URI the camera would fill, and then RESULT_OK is
        // delivered so onActivityResult reads them into receipt.
        byte[] photo = {1, 2, 3, 4, 5};
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("Receipt Added");

        click(screen, R.id.bt_save);
        waitForToast("Payment added Successfully");
        JsonObject saved = payment("JOB1001", "Demurrage");
        assertEquals("500", saved.get("paid_amount").getAsString());
        assertEquals("Shipper", saved.get("paid_by").getAsString());
        // Gson writes a byte array as a JSON array of numbers, so five elements whose last one is
        // 5.
        assertEquals(5, saved.getAsJsonArray("receipt").size());
        assertEquals(5, saved.getAsJsonArray("receipt").get(4).getAsInt());

        View row = search("JOB1001", 1).getChildAt(0);
        assertEquals("To Demurrage", text(row, R.id.tv_pay_paidto));
        // The listed date comes back with a midnight time part added.
        assertEquals("2026-12-16 00:00:00", text(row, R.id.tv_pay_paiddate));
        assertEquals("500", text(row, R.id.tv_pay_amount));
    }

    @Test
    public void tappedRowIsTheOneUpdatedAndDeleted() {
        RecyclerView list = search("JOB1002", 2);
        // Row 0 is the Terminal Charges payment paid by Agent for 1500; tapping it runs
        // change_values.
        list.getChildAt(0).performClick();
        assertEquals("1500", text(screen, R.id.et_amount));
        assertEquals("2026-12-06 00:00:00", text(screen, R.id.et_paid_date));
        assertEquals("Agent", paidBy.getSelectedItem());
        assertEquals("Terminal Charges", paidTo.getSelectedItem());

        type(screen, R.id.et_amount, "1750");
        click(screen, R.id.bt_update);
        waitForToast("Payment Updated..");
        // Only the tapped payment changed; the Demurrage payment of the same job still holds 400.
        assertEquals("1750", payment("JOB1002", "Terminal Charges").get("paid_amount").getAsString());
        assertEquals("400", payment("JOB1002", "Demurrage").get("paid_amount").getAsString());

        // The tap set old_paidto, so delete opens the popup; the confirm button sends the call.
        click(screen, R.id.bt_delete);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_confirm_delete).performClick();
        waitForToast("Deleted Successfully");
        assertNull(payment("JOB1002", "Terminal Charges"));
        assertEquals("400", payment("JOB1002", "Demurrage").get("paid_amount").getAsString());
    }

    @Test
    public void tappingAPaymentWithoutADateFillsTheRest() {
        // With paid_date gone from the second row, Gson leaves that row's date null.
        held.get(1).getAsJsonObject().remove("paid_date");
        search("JOB1002", 2).getChildAt(1).performClick();
        assertEquals("400", text(screen, R.id.et_amount));
    }

    @Test
    public void saveWithoutAmountShowsTheErrorAndSendsNothingAndClearEmptiesTheForm() throws Exception {
        type(screen, R.id.et_jobno, "JOB1001");
        type(screen, R.id.et_paid_date, "2026-12-16");
        click(screen, R.id.bt_save);
        // The error comes from save_validate; no request is sent.
        assertEquals("Amount is required", error(screen, R.id.et_amount).toString());
        // Lets pending work run, so a request sent by mistake would show a toast or add a row.
        settle();
        assertNull(ShadowToast.getLatestToast());
        // The table still holds its three starting rows.
        assertEquals(3, held.size());

        search("JOB1002", 2);
        // Clear after a search must also empty the list by removing its adapter.
        click(screen, R.id.bt_clear);
        assertEquals("", text(screen, R.id.et_jobno));
        assertEquals("", text(screen, R.id.et_paid_date));
        assertNull(((RecyclerView) screen.findViewById(R.id.payment_recycler)).getAdapter());
    }
}
