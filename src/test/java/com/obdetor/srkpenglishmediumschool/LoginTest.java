/*
 * Checks login against the stub. Matching details save the student's record and open home,
 * mismatched details show a message and save nothing, and an unreachable portal shows a toast.
 */
package com.obdetor.srkpenglishmediumschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void studentOfThePortalIsSavedAndOpensHome() throws Exception {
        Activity home = AppRunner.opened(AppRunner.logIn("1002", "9800000002"));
        assertEquals(HomeActivity.class, home.getClass());
        SharedPreferences profile = home.getSharedPreferences(SharedKey.SP_LOGIN_USER, Context.MODE_PRIVATE);
        // The stored student_id is the stub's id for GR 1002, kept as the string "2".
        assertEquals("2", profile.getString(KeyNames.student_id, ""));
        assertEquals("Ravi Shah", profile.getString(KeyNames.full_name, ""));
        assertEquals("6th", profile.getString(KeyNames.current_standard, ""));
        assertEquals("OBC", profile.getString(KeyNames.category, ""));
        assertEquals("2026-27", profile.getString(KeyNames.academic_year, ""));
    }

    @Test
    public void wrongDetailsShowEnterProperDetailsWithNoFocus() throws Exception {
        Activity login = AppRunner.open(LoginActivity.class);
        // Clears focus so the message must show even when no view holds focus.
        shadowOf(login).setCurrentFocus(null);
        // The GR number is right but the contact number belongs to student 1001, so the stub
        // answers login_sts fail.
        AppRunner.logIn(login, "1002", "9800000001");
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(login.getWindow().getDecorView()).contains("Enter Proper Details")));
        // An empty student_id means nothing was saved, which SplashTest relies on to open login
        // rather than home.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences(SharedKey.SP_LOGIN_USER, Context.MODE_PRIVATE)
                .getString(KeyNames.student_id, ""));
    }

    @Test
    public void unreachablePortalShowsAnError() throws Exception {
        // With the server stopped the request cannot connect, which gives a different toast from
        // the wrong-details case.
        portal.stop();
        AppRunner.logIn("1001", "9800000001");
        assertTrue(AppRunner.waitFor(() -> "Some Error From Android Side".equals(ShadowToast.getTextOfLatestToast())));
    }
}
