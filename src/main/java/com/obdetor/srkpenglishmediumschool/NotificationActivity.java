/*
 * Screen that fetches the school's notifications from the server and lists them. onCreate reads
 * the logged-in student's fields from the SP_LOGIN_USER preferences, wires an empty list into a
 * NotificationAdapter, and then calls getNotification, which posts a JSON request through Volley.
 * The response handler fills that same list object and tells the adapter to redraw, so the list
 * must not be replaced once the adapter is built. A reply carrying a msg key is treated as no
 * data; a network or server error shows a toast.
 */
package com.obdetor.srkpenglishmediumschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.obdetor.srkpenglishmediumschool.Adapter.NotificationAdapter;
import com.obdetor.srkpenglishmediumschool.PogoData.NotificationPogo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Built once per instance from the EndPoints pieces, in this order: base URL, web service
     * path, then the notification endpoint.
     */
    String URL = EndPoints.BASE_URL + EndPoints.WS + EndPoints.NOTIFICATION;

    NotificationAdapter notificationAdapter;
    private List<NotificationPogo> notificationPogoList;

    private String
            student_id, school_type, gr_no, full_name,
            current_standard, sub_cast, birthplace, aadhar_no,
            blood_group, academic_year, date_of_admission,
            category, contact_no, date_of_birth,
            father_name, mother_name, alternet_no, gender;

    private RecyclerView rcNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear(); //Volley Cache Clear
        requestQueue.stop();

        // Missing keys fall back to an empty string, so absent login data yields blanks rather
        // than null.
        SharedPreferences sharedPreferences = getSharedPreferences(SharedKey.SP_LOGIN_USER, MODE_PRIVATE);

        student_id = sharedPreferences.getString(KeyNames.student_id, "");
        school_type = sharedPreferences.getString(KeyNames.school_type, "");
        gr_no = sharedPreferences.getString(KeyNames.gr_no, "");
        full_name = sharedPreferences.getString(KeyNames.full_name, "");
        current_standard = sharedPreferences.getString(KeyNames.current_standard, "");

        rcNotification = findViewById(R.id.recNotification);
        notificationPogoList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcNotification.setLayoutManager(layoutManager);
        // The adapter keeps this list by reference; getNotification appends to it later.
        notificationAdapter = new NotificationAdapter(notificationPogoList, NotificationActivity.this);
        rcNotification.setAdapter(notificationAdapter);

        getNotification();

    }

    private void getNotification() {

        // The request body is {"notification":"true"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("notification", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("getNotification: ", URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("onResponse: ", response.toString());
                // The server signals an empty result with a msg key instead of the array, so
                // nothing is added and the list stays as it was.
                if (response.has("msg")) {
                    // The list is there whether or not a view has focus.
                    Snackbar.make(rcNotification, "No Home Work There", Snackbar.LENGTH_LONG).show();
                } else {

                    try {
                        JSONArray jsonArray = response.getJSONArray("all_notification");

                        // Each array element becomes one NotificationPogo; all four string fields
                        // are required, and getString throws if any is missing.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            NotificationPogo pogo = new NotificationPogo();

                            pogo.setNotification_id(jsonObject.getString("notification_id"));
                            pogo.setNotification_title(jsonObject.getString("notification_title"));
                            pogo.setNotification_date(jsonObject.getString("notification_date"));
                            pogo.setNotification_text(jsonObject.getString("notification_text"));

                            notificationPogoList.add(pogo);

                        }

                    } catch (JSONException e) {
                        // A bad element stops the loop, but items parsed before it stay in the
                        // list, and the notify below still runs because it sits outside the try.
                        e.printStackTrace();
                    }

                    notificationAdapter.notifyDataSetChanged();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NotificationActivity.this, "There is Some error!!!", Toast.LENGTH_SHORT).show();
            }
        });

        // The first argument is Volley's initial timeout in milliseconds, here 6000000 ms or 100
        // minutes; the retry count and backoff stay at their defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(jsonObjectRequest);

    }

}
