/*
 * Checks the login screen against the stub's users table. A right password opens HomeActivity and
 * stores the session in ngpillai_sharedpref. A wrong one shows a toast and stays. Empty fields
 * fail before any request, an unreachable server shows failure toasts, and the show-password box
 * switches the input type.
 */
package com.vellerex.ngpillai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.vellerex.ngpillai.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends JobTestBase {

    @Test
    public void rightPasswordOpensHomeAndSavesTheSession() throws Exception {
        logIn();
        SharedPreferences session = RuntimeEnvironment.getApplication()
                .getSharedPreferences("ngpillai_sharedpref", Context.MODE_PRIVATE);
        assertEquals("true", session.getString("login_execute", ""));
        assertEquals("admin", session.getString("user_name", ""));
        // The password itself is never kept in the session.
        assertFalse(session.contains("password"));
        assertEquals("1", session.getString("user_id", ""));
        assertEquals("1", session.getString("point_id", ""));
        // The stub's login answer adds r_point_name, the name of the user's point from its points
        // table.
        assertEquals("Chennai Airport", session.getString("r_point_name", ""));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = launch();
        submitLogin(login, "admin", "wrong");
        waitForToast("Invalid User Or Unauthorized user !");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowErrorsAndSendNothing() throws Exception {
        // Stopped first so any request would end in a failure toast; no toast after settle() shows
        // nothing was sent.
        stub.stop();
        LoginActivity login = launch();
        View root = login.getWindow().getDecorView();
        click(root, R.id.bt_submit);
        assertEquals("Username is required", error(root, R.id.et_username).toString());
        assertEquals("Password is required", error(root, R.id.et_password).toString());
        settle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void noServerShowsTheFailureToasts() throws Exception {
        stub.stop();
        LoginActivity login = launch();
        submitLogin(login, "admin", "admin123");
        waitForToast("Please Check Internet Connection !");
        // Both toasts appear for one failed login; the second is checked without waiting once the
        // first has shown.
        assertTrue(ShadowToast.showedToast("Something went wrong ! try again..."));
    }

    @Test
    public void showPasswordTogglesTheInputType() throws Exception {
        LoginActivity login = launch();
        EditText password = (EditText) login.findViewById(R.id.et_password);
        click(login.getWindow().getDecorView(), R.id.ch_show_password);
        // Checked shows the text plainly; unchecked turns it back into a text password.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        click(login.getWindow().getDecorView(), R.id.ch_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }
}
