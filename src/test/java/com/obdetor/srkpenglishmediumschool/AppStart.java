package com.obdetor.srkpenglishmediumschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import schoolportal.SchoolPortalStub;

/**
 * The app's start here, not a test (mvn test runs only the *Test classes): starts the stub web
 * services, points EndPoints.BASE_URL at them, launches the manifest's launcher activity in
 * Robolectric and prints each screen that the app then opens. Settings: portal.port (0: any free
 * one), portal.data (the stub's data file); gr_no and contact_no are typed into the login screen;
 * open names a button of the home screen to tap.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // portal.data defaults to the shipped data file, and portal.port defaults to 0.
        SchoolPortalStub portal = AppRunner.startPortal(Paths.get(System.getProperty("portal.data", AppRunner.PORTAL_DATA.toString())),
                Integer.getInteger("portal.port", 0));
        System.out.println("stub web services at " + EndPoints.BASE_URL);
        AppRunner.startFirebase();
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity of the manifest, which is where a device starts the app.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            // An intent with no component, such as the store page, can't be opened in Robolectric,
            // so its action and data are printed and the run ends.
            if (next.getComponent() == null) {
                System.out.println("opens " + next.getAction() + " " + next.getDataString());
                break;
            }
            Activity screen = AppRunner.open(next);
            // Waits at most 15 s for some text or for a started screen. The result is ignored, and
            // the screen is printed either way.
            AppRunner.waitFor(() -> !AppRunner.texts(screen.findViewById(android.R.id.content)).isEmpty()
                    || shadowOf(screen).peekNextStartedActivity() != null);
            System.out.println("screen " + screen.getClass().getSimpleName() + ": " + AppRunner.texts(screen.findViewById(android.R.id.content)));
            // contact_no defaults to an empty string.
            if (screen instanceof LoginActivity && System.getProperty("gr_no") != null) {
                AppRunner.logIn(screen, System.getProperty("gr_no"), System.getProperty("contact_no", ""));
            } else if (screen instanceof HomeActivity && System.getProperty("open") != null) {
                AppRunner.click(screen, System.getProperty("open"));
            }
            // Null after 15 s without a new screen, which ends the loop.
            next = AppRunner.nextScreen(screen);
        }
        portal.stop();
    }
}
