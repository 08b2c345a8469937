/*
 * Launches the manifest's launcher activity and checks that the splash shows its logo, creates the
 * MyNotifications channel and opens the next screen. That screen depends on the version name the
 * stub serves and on whether a student id is already saved.
 */
package com.obdetor.srkpenglishmediumschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTestBase {

    /** The screen that the launcher activity of the manifest opens. */
    private Intent splashOpens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = AppRunner.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(MainActivity.class, splash.getClass());
        assertNotNull(((ImageView) splash.findViewById(R.id.splashLogo)).getDrawable());
        // The channel must exist once the splash is up, because the messaging service posts on
        // MyNotifications.
        assertNotNull(splash.getSystemService(NotificationManager.class).getNotificationChannel("MyNotifications"));
        // Waits up to 15 s for the version check to settle, so an unreachable stub still yields a
        // screen.
        Intent next = AppRunner.nextScreen(splash);
        assertNotNull("the splash opened nothing", next);
        return next;
    }

    @Test
    public void sameVersionAndNoLoginOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void unreachablePortalStillOpensLogin() throws Exception {
        // A failed version request must not block the app; it falls through to login.
        portal.stop();
        assertEquals(LoginActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void savedStudentOpensHome() throws Exception {
        // commit writes synchronously, so the saved id is in place before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedKey.SP_LOGIN_USER, Context.MODE_PRIVATE)
                .edit().putString(KeyNames.student_id, "1").commit();
        assertEquals(HomeActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void otherVersionOpensTheStorePage() throws Exception {
        // Any version name other than the app's own sends the splash to the store page instead of
        // login or home.
        servePortalWith("version_name", "5.1");
        Intent next = splashOpens();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // This intent has no component, only a view action and data.
        assertEquals("https://play.google.com/store/apps/details?id=com.obdetor.srkpenglishmediumschool", next.getDataString());
    }
}
