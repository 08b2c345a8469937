/*
 * Drives the homework, exam schedule and notification lists against the stub. It checks the rows
 * each list shows for the logged-in student's standard, what tapping a row opens, and the empty
 * and unreachable cases.
 */
package com.obdetor.srkpenglishmediumschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The homework, exam schedule and notification screens, reached from the home screen. */
public class ListsTest extends AppTestBase {

    /**
     * Logs in, opens home, taps button and returns the screen that tap starts. Any missing step
     * fails with an AssertionError from AppRunner.
     */
    private Activity fromHome(String grNo, String contactNo, String button) throws Exception {
        return AppRunner.opened(AppRunner.click(AppRunner.opened(AppRunner.logIn(grNo, contactNo)), button));
    }

    /**
     * Waits up to 15 s until at least count texts show, then returns all shown texts anyway. A
     * late or short list therefore fails in the assertEquals, not here.
     */
    private static List<String> rows(Activity screen, int count) throws Exception {
        AppRunner.waitFor(() -> AppRunner.texts(screen.findViewById(android.R.id.content)).size() >= count);
        return AppRunner.texts(screen.findViewById(android.R.id.content));
    }

    @Test
    public void homeworkOfTheStandardOpensItsImage() throws Exception {
        Activity list = fromHome("1001", "9800000001", "Homework");
        // Rows read date then subject per card, so four texts mean two homework entries for
        // standard 5th.
        assertEquals(Arrays.asList("2026-12-10", "Mathematics", "2026-12-11", "English"), rows(list, 4));

        // findViewById gives the first card with this id, so this opens the Mathematics homework.
        list.findViewById(R.id.homeworkCard).performClick();
        Activity single = AppRunner.opened(list);
        // The single homework screen receives its image name through the spimg preferences, not
        // through the intent.
        assertEquals("maths_std5.png", single.getSharedPreferences("spimg", Context.MODE_PRIVATE).getString("ImageName", ""));
        ImageView image = single.findViewById(R.id.HomeWorkImage);
        // The stub's homework images are wider than high, the layout's placeholder is square.
        assertTrue("the image never came", AppRunner.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight()));

        // Leaving the screen clears ImageName back to empty.
        single.onBackPressed();
        assertEquals("", single.getSharedPreferences("spimg", Context.MODE_PRIVATE).getString("ImageName", ""));
    }

    @Test
    public void examScheduleOfTheStandard() throws Exception {
        Activity list = fromHome("1002", "9800000002", "Exam Schedule");
        assertEquals(Arrays.asList("Science", "Exam Type : Unit Test | Marks : 25", "Date : 2026-12-16 | Time : 09:00 AM"), rows(list, 3));
    }

    @Test
    public void unreachableExamScheduleShowsAnError() throws Exception {
        // Stopping the stub first makes the exam request fail, which the screen reports with this
        // toast.
        portal.stop();
        AppRunner.open(ExamScheduleActivity.class);
        assertTrue(AppRunner.waitFor(() -> "There is Some error!!!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void notificationsOpenTheirText() throws Exception {
        Activity list = fromHome("1002", "9800000002", "Notifications");
        assertEquals(Arrays.asList("2026-12-09", "Winter Vacation", "2026-12-11", "Parents Meeting"), rows(list, 4));

        list.findViewById(R.id.notificationCard).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Winter Vacation", shadowOf(dialog).getTitle().toString());
        assertEquals("School stays closed from 24 December to 1 January.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void noNotificationsShowTheMessageWithNoFocus() throws Exception {
        servePortalWith("notifications", new JSONArray());
        // Built directly rather than through AppRunner.open, so no view gets focus. The empty
        // array makes the stub answer with msg instead of all_notification.
        Activity list = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(list.getWindow().getDecorView()).contains("No Home Work There")));
    }
}
