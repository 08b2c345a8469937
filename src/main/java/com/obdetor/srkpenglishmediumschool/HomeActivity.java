/*
 * Shows the logged-in student's profile and opens the homework, exam schedule and notification
 * screens. The profile comes from the SP_LOGIN_USER preferences file, which LoginTest shows is
 * filled at login. Each button starts its screen on top of this one.
 */
package com.obdetor.srkpenglishmediumschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: shows the profile saved at login and opens the homework, exam schedule and
 * notification screens.
 */
public class HomeActivity extends AppCompatActivity {

    private TextView txtProfile;
    private Button btnHomework, btnExamSchedule, btnNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Every value is read once here, so a profile saved while this screen is open shows only
        // after the screen is created again.
        SharedPreferences spstud = getSharedPreferences(SharedKey.SP_LOGIN_USER, MODE_PRIVATE);

        txtProfile = findViewById(R.id.profileTxt);
        // A key that was never saved reads as an empty string, so the five labels always appear.
        // For example, with no full_name the first line is just "Name : ".
        txtProfile.setText("Name : " + spstud.getString(KeyNames.full_name, "")
                + "\nGR No : " + spstud.getString(KeyNames.gr_no, "")
                + "\nStandard : " + spstud.getString(KeyNames.current_standard, "")
                + "\nSchool : " + spstud.getString(KeyNames.school_type, "")
                + "\nAcademic Year : " + spstud.getString(KeyNames.academic_year, ""));

        btnHomework = findViewById(R.id.btnHomework);
        btnExamSchedule = findViewById(R.id.btnExamSchedule);
        btnNotifications = findViewById(R.id.btnNotifications);

        // Each listener only starts the next activity and never finishes this one, so Back from
        // any list returns to this home screen.
        btnHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, HomeWorkActivity.class));
            }
        });
        btnExamSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ExamScheduleActivity.class));
            }
        });
        btnNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
            }
        });
    }
}
