/*
 * Logs a student in with a GR number and a mobile number, then stores the returned profile.
 * Tapping the button calls methodLogin, which trims both fields and posts them with stud_login to
 * the login endpoint. On success each profile field is written to the login preferences, which the
 * other screens read later; then HomeActivity starts and this screen finishes. A "fail" answer
 * shows a snackbar asking for proper details. Parse and network failures show a toast, and a parse
 * failure also wipes the preferences.
 */
package com.obdetor.srkpenglishmediumschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private EditText etGr_no;
    private EditText etMobile_no;

    private Button btnLogin;

    /**
     * Built once per instance; the spaces after the dots are only whitespace and don't change the
     * value.
     */
    private String URL_LOG= EndPoints.BASE_URL +EndPoints. WS +EndPoints. LOGIN;

    /**
     * Assigned only on a successful login, just before the profile is saved.
     */
    SharedPreferences spstud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A throwaway queue: created, cache cleared, stopped, and never given a request.
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.stop();

        Log.d("onCreate: ",URL_LOG );
        etGr_no=findViewById(R.id.etGR);
        etMobile_no=findViewById(R.id.etMobile);
        btnLogin=findViewById(R.id.btnLogin);

        // Each tap sends its own request, and each reply is handled on its own.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodLogin();
            }
        });
    }
    private void methodLogin() {
        JSONObject jobj=new JSONObject();
        try {
                jobj.put(KeyNames.stud_login,"true" );
                // Both values are trimmed, so surrounding spaces are not sent; empty fields are
                // sent as empty strings.
                jobj.put(KeyNames.gr_no, etGr_no.getText().toString().trim());
                jobj.put(KeyNames.contact_no,etMobile_no.getText().toString().trim() );
            
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest loginjsonreq=new JsonObjectRequest(Request.Method.POST,URL_LOG,jobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any login_sts other than "fail" counts as success; a missing key throws and
                    // the error is shown.
                    if(response.getString("login_sts").equals("fail")){
                       // The content view is there whether or not a view has focus.
                       Snackbar.make(findViewById(android.R.id.content),"Enter Proper Details",Snackbar.LENGTH_LONG).show();
                        // Another throwaway queue, cleared and stopped; it is not the queue that
                        // carried the login request.
                        RequestQueue requestQueue=Volley.newRequestQueue(LoginActivity.this);
                        requestQueue.getCache().clear();
                        requestQueue.stop();
                    }
                    else{
                        // The same preferences file that the splash, exam and homework screens
                        // read.
                        spstud=getSharedPreferences(SharedKey.SP_LOGIN_USER,MODE_PRIVATE);
                        spstud.edit().clear();
                        spstud.edit().commit();

                        // Every field must be present in the response; the first missing one
                        // throws, and the keys saved before it are cleared again.
                        spstud.edit().putString(KeyNames.student_id,response.getString(KeyNames.student_id)).commit();

                        // Each put is committed through its own editor, so every key is written
                        // synchronously before the next field is read.
                        spstud.edit().putString(KeyNames.gr_no,response.getString(KeyNames.gr_no)).commit();
                        spstud.edit().putString(KeyNames.school_type,response.getString(KeyNames.school_type)).commit();
                        spstud.edit().putString(KeyNames.full_name,response.getString(KeyNames.full_name)).commit();
                        spstud.edit().putString(KeyNames.father_name,response.getString(KeyNames.father_name)).commit();

                        spstud.edit().putString(KeyNames.mother_name,response.getString(KeyNames.mother_name)).commit();
                        spstud.edit().putString(KeyNames.gender,response.getString(KeyNames.gender)).commit();
                        spstud.edit().putString(KeyNames.contact_no,response.getString(KeyNames.contact_no)).commit();
                        spstud.edit().putString(KeyNames.alternet_no,response.getString(KeyNames.alternet_no)).commit();

                        spstud.edit().putString(KeyNames.date_of_birth,response.getString(KeyNames.date_of_birth)).commit();
                        spstud.edit().putString(KeyNames.aadhar_no,response.getString(KeyNames.aadhar_no)).commit();
                        spstud.edit().putString(KeyNames.date_of_admission,response.getString(KeyNames.date_of_admission)).commit();
                        // The exam and homework screens later send this value as standard.
                        spstud.edit().putString(KeyNames.current_standard,response.getString(KeyNames.current_standard)).commit();

                        spstud.edit().putString(KeyNames.birthplace,response.getString(KeyNames.birthplace)).commit();
                        spstud.edit().putString(KeyNames.blood_group,response.getString(KeyNames.blood_group)).commit();
                        spstud.edit().putString(KeyNames.sub_cast,response.getString(KeyNames.sub_cast)).commit();
                        spstud.edit().putString(KeyNames.category,response.getString(KeyNames.category)).commit();

                        spstud.edit().putString(KeyNames.academic_year,response.getString(KeyNames.academic_year)).commit();


                        spstud.edit().commit();
                        // Starting home and then finishing means Back from home does not return to
                        // this screen.
                        Intent i=new Intent(LoginActivity.this,HomeActivity.class);
                        startActivity(i);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // One committed clear removes every key saved so far, including any left from
                    // an earlier login.
                    getSharedPreferences(SharedKey.SP_LOGIN_USER,MODE_PRIVATE).edit().clear().commit();
                    Toast.makeText(LoginActivity.this, "Some Error From Android Side", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the Volley error at debug level. The toast text is the same one used for
                // parse failures, so the two cases look alike on screen.
                Log.d("onErrorResponse: ",error.toString());
                Toast.makeText(LoginActivity.this, "Some Error From Android Side", Toast.LENGTH_SHORT).show();
            }
        });

        // 6,000,000 ms initial timeout (100 minutes), with the default retry count and backoff
        // multiplier.
        loginjsonreq.setRetryPolicy(new DefaultRetryPolicy(6000000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue=Volley.newRequestQueue(this);
        // A fresh queue per tap; Volley starts it when it is created.
        requestQueue.add(loginjsonreq);
    }
}
