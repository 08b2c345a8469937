package com.obdetor.srkpenglishmediumschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolportal.SchoolPortalStub;

/**
 * Runs the app in Robolectric as a device would, for AppStart and the tests: the stub web services
 * behind EndPoints.BASE_URL, the FirebaseInitProvider that Android creates from the manifest, focus
 * on the first focusable view of each screen, and the screens that the app starts.
 */
final class AppRunner {

    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    static final Path PORTAL_DATA = Paths.get("stubs/data/portal.json");

    private AppRunner() {
    }

    /** Serves dataFile at port (0: any free one) and points the app at it. */
    static SchoolPortalStub startPortal(Path dataFile, int port) throws IOException {
        SchoolPortalStub portal = new SchoolPortalStub(dataFile, port);
        // BASE_URL is static: the portal started last serves every later call in this JVM, so this
        // has to run before the app makes any call.
        EndPoints.BASE_URL = portal.baseUrl();
        return portal;
    }

    static void startFirebase() {
        // Drops the FirebaseApp instances that an earlier test left, so the provider below sets up
        // a fresh default app.
        FirebaseApp.clearInstancesForTest();
        // The authority is the application id followed by ".firebaseinitprovider", as the manifest
        // declares it for this provider.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.obdetor.srkpenglishmediumschool.firebaseinitprovider");
    }

    /** Runs the main looper until done holds, for 15 s at most; tells whether it held. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms. Each turn first runs all due main-looper tasks, so answers that other
        // threads post reach the app. The deadline is wall-clock time, so the last idle can run
        // past 15 s.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The next screen that the app starts from screen, or null when it starts none in 15 s. */
    static Intent nextScreen(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array carries the value out of the lambda. getNextStartedActivity consumes the
        // intent it returns, so a second call gives the one started after it.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates and shows the activity that intent names, and focuses its first focusable view. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an implicit one, such as a store-page ACTION_VIEW, has
        // none.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // Set after create, when the layout exists, and before start. When nothing is focusable
        // the focus is null. Tests that need no focus clear it again afterwards.
        shadowOf(controller.get()).setCurrentFocus(firstFocusable(controller.get().getWindow().getDecorView()));
        return controller.start().postCreate(null).resume().visible().get();
    }

    static Activity open(Class<? extends Activity> type) throws ClassNotFoundException {
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** Types grNo and contactNo into a new LoginActivity and taps its button. */
    static Activity logIn(String grNo, String contactNo) throws Exception {
        return logIn(open(LoginActivity.class), grNo, contactNo);
    }

    /**
     * Only taps. The answer arrives later through the looper, so callers wait with waitFor or
     * nextScreen.
     */
    static Activity logIn(Activity login, String grNo, String contactNo) {
        ((EditText) login.findViewById(R.id.etGR)).setText(grNo);
        ((EditText) login.findViewById(R.id.etMobile)).setText(contactNo);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Taps the button of screen that shows text; returns screen. */
    static Activity click(Activity screen, String text) {
        // The first Button in views order whose text matches exactly is tapped; when none matches,
        // this throws.
        for (View view : views(screen.getWindow().getDecorView())) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
                return screen;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Opens the screen that the app starts from screen. */
    static Activity opened(Activity screen) throws Exception {
        Intent next = nextScreen(screen);
        if (next == null) {
            throw new AssertionError(screen.getClass().getSimpleName() + " opened nothing");
        }
        return open(next);
    }

    /** Every text that the views under root show, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            // Buttons and EditTexts are TextViews too, so their texts count. Hidden views and
            // empty texts are skipped.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** root and every view under it, depth first as they are laid out. */
    static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    private static View firstFocusable(View root) {
        for (View view : views(root)) {
            // The root, the decor view, is never chosen.
            if (view.isFocusable() && view != root) {
                return view;
            }
        }
        return null;
    }
}
