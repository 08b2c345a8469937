/*
 * Splash screen that picks the next screen. onCreate creates a notification channel on Android O
 * and later, subscribes to a messaging topic, reads the saved student_id, and posts check_version
 * to version.php. If the returned version_name differs from the one held here, the next screen is
 * the app's store listing. Otherwise it is LoginActivity with no saved student_id and HomeActivity
 * with one. Once the reply has been parsed, the logo animates and a background thread waits three
 * seconds before starting that screen.
 */
package com.obdetor.srkpenglishmediumschool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private ImageView SplashLogo;
    /**
     * Assigned in the response handler before the delay thread is started, so the thread reads the
     * chosen screen.
     */
    Intent next;
    /**
     * Compared as a string with the server's version_name, so any textual difference, e.g. "5.1"
     * or "5.00", leads to the store listing.
     */
    private String version_name = "5.0";

    /**
     * Empty string when no login was saved, which selects LoginActivity.
     */
    private String student_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Notification channels exist only from API 26; below that, nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(
                    "MyNotifications",
                    "MyNotifications",
                    NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);

        }

        FirebaseMessaging.getInstance().subscribeToTopic("schoolnotifications")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean sucess=task.isSuccessful();
                    }
                });

        SplashLogo = findViewById(R.id.splashLogo);

        SharedPreferences Sp = getSharedPreferences(SharedKey.SP_LOGIN_USER,MODE_PRIVATE);
        student_id = Sp.getString(KeyNames.student_id, "");
        // Logs the saved id at error level; it is empty if there is no login.
        Log.e("onCreate: ",student_id );
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("check_version","true" );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest Check_V = new JsonObjectRequest(Request.Method.POST, EndPoints.BASE_URL + EndPoints.WS + "version.php", jobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If version_name is absent, getString throws and the catch only logs it, so
                    // no animation runs and no screen is started.
                    if (!response.getString("version_name").equals(version_name)) {
                        next = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obdetor.srkpenglishmediumschool"));
                    } else {
                        if (student_id.equals("")){
                            next = new Intent(MainActivity.this,LoginActivity.class);
                        }else{
                            next = new Intent(MainActivity.this,HomeActivity.class);
                        }

                    }
                    Animation splashanimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.splashanimation);
                    SplashLogo.startAnimation(splashanimation);

                    Thread thread = new Thread() {

                        @Override
                        public void run() {
                            super.run();
                            try {
                                // The splash animation plays during this 3000 ms pause.
                                sleep(3000);
                                startActivity(next);
                                // Finishing removes the splash screen from the back stack.
                                finish();
                            } catch (InterruptedException e) {

                                e.printStackTrace();
                            }

                        }
                    };
                    thread.start();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without an answer the version can't be checked, so the app goes on to login or
                // home as the saved login says.
                startActivity(new Intent(MainActivity.this, student_id.equals("") ? LoginActivity.class : HomeActivity.class));
                finish();
            }
        });
        // Volley's defaults are used here, unlike the long timeouts on the other screens'
        // requests.
        Check_V.setRetryPolicy(new DefaultRetryPolicy());
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(Check_V);
    }
}
