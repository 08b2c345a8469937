package com.obdetor.srkpenglishmediumschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

import schoolportal.SchoolPortalStub;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private SchoolPortalStub portal;

    @Before
    public void setUp() throws Exception {
        portal = AppRunner.startPortal(AppRunner.PORTAL_DATA, 0);
        AppRunner.startFirebase();
    }

    @After
    public void tearDown() {
        portal.stop();
        FirebaseApp.clearInstancesForTest();
    }

    /** The screen that the launcher activity of the manifest opens. */
    private Intent splashOpens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = AppRunner.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(MainActivity.class, splash.getClass());
        assertNotNull(((ImageView) splash.findViewById(R.id.splashLogo)).getDrawable());
        Intent next = AppRunner.nextScreen(splash);
        assertNotNull("the splash opened nothing", next);
        return next;
    }

    @Test
    public void sameVersionAndNoLoginOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void savedStudentOpensHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedKey.SP_LOGIN_USER, Context.MODE_PRIVATE)
                .edit().putString(KeyNames.student_id, "1").commit();
        assertEquals(HomeActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void otherVersionOpensTheStorePage() throws Exception {
        portal.stop();
        Path data = Files.createTempFile("portal", ".json");
        Files.write(data, new JSONObject(new String(Files.readAllBytes(AppRunner.PORTAL_DATA), "UTF-8"))
                .put("version_name", "5.1").toString().getBytes("UTF-8"));
        portal = AppRunner.startPortal(data, 0);
        Intent next = splashOpens();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obdetor.srkpenglishmediumschool", next.getDataString());
    }
}
