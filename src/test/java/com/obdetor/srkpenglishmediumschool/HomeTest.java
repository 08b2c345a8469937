/*
 * Logs in as GR 1001 through the stub, then checks the profile text that home builds from the
 * saved preferences and the screen each of its three buttons opens.
 */
package com.obdetor.srkpenglishmediumschool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    @Test
    public void showsTheSavedProfileAndOpensEachScreen() throws Exception {
        // opened waits for the activity that login starts, so home is the screen after a
        // successful login.
        Activity home = AppRunner.opened(AppRunner.logIn("1001", "9800000001"));
        // These values come from the stub's data for student 1001, in the order the home screen
        // joins them.
        assertEquals("Name : Asha Patel\nGR No : 1001\nStandard : 5th\nSchool : English Medium\nAcademic Year : 2026-27",
                ((TextView) home.findViewById(R.id.profileTxt)).getText().toString());
        assertEquals(HomeWorkActivity.class, AppRunner.opened(AppRunner.click(home, "Homework")).getClass());
        assertEquals(ExamScheduleActivity.class, AppRunner.opened(AppRunner.click(home, "Exam Schedule")).getClass());
        assertEquals(NotificationActivity.class, AppRunner.opened(AppRunner.click(home, "Notifications")).getClass());
    }
}
