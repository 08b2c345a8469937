package com.obdetor.srkpenglishmediumschool;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import schoolportal.SchoolPortalStub;

/** Each test runs the app against its own stub web services, serving the data that the stub ships. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SchoolPortalStub portal;

    @Before
    public void startApp() throws Exception {
        // Port 0 gives each test a free port, so tests never clash over one.
        portal = AppRunner.startPortal(AppRunner.PORTAL_DATA, 0);
        AppRunner.startFirebase();
    }

    @After
    public void stopApp() {
        portal.stop();
        FirebaseApp.clearInstancesForTest();
    }

    /** Serves the shipped data with key set to value instead. */
    protected void servePortalWith(String key, Object value) throws Exception {
        // The new portal gets another free port, and startPortal points BASE_URL at it.
        portal.stop();
        Path data = Files.createTempFile("portal", ".json");
        data.toFile().deleteOnExit();
        // Replaces one top-level key. For example, ("notifications", an empty array) serves no
        // notifications, and ("version_name", "5.1") serves another version.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(AppRunner.PORTAL_DATA), StandardCharsets.UTF_8));
        Files.write(data, json.put(key, value).toString().getBytes(StandardCharsets.UTF_8));
        portal = AppRunner.startPortal(data, 0);
    }
}
