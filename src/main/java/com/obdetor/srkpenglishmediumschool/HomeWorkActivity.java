/*
 * Lists homework for the logged-in student's standard. onCreate reads the saved standard, wires an
 * empty list to the adapter, and calls getHomeWork. getHomeWork logs the body and URL, then posts
 * home_work and the standard to the homework endpoint. Each element of the response's homeworks
 * array becomes one entry appended to the shared list, and then the adapter is notified. A network
 * error only shows a toast.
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
import com.obdetor.srkpenglishmediumschool.Adapter.HomeworkAdapter;
import com.obdetor.srkpenglishmediumschool.PogoData.HomeWorkPogo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkActivity extends AppCompatActivity {
    private RecyclerView rcHomeWork;
    /**
     * Shared with the adapter and filled in place by the response handler, so this must stay the
     * same list object after onCreate.
     */
    private List<HomeWorkPogo> homeWorkPogoList;

    HomeworkAdapter homeworkAdapter;
    JSONObject jobj;
    String URL = EndPoints.BASE_URL + EndPoints.WS + EndPoints.HOMEWORK;

    private String student_id,full_name,school_type,gr_no,date_of_birth,gender,mother_name,father_name,blood_group,birthplace,aadhar_no,contact_no,alternet_no,date_of_admission,sub_cast;
    private String category,academic_year,current_standard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        // A throwaway queue: its cache is cleared and it is stopped before getHomeWork creates the
        // queue that carries the request.
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.stop();
        SharedPreferences spstud=getSharedPreferences(SharedKey.SP_LOGIN_USER,MODE_PRIVATE);
        student_id=spstud.getString(KeyNames.student_id,"");
        school_type=spstud.getString(KeyNames.school_type,"");
        gr_no=spstud.getString(KeyNames.gr_no,"");
        full_name=spstud.getString(KeyNames.full_name,"");

        // Empty string when no login was saved; the request then carries an empty standard.
        current_standard=spstud.getString(KeyNames.current_standard,"");

        rcHomeWork=findViewById(R.id.recHomeWork);

        homeWorkPogoList=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rcHomeWork.setLayoutManager(linearLayoutManager);
        homeworkAdapter=new HomeworkAdapter(homeWorkPogoList,this);
        rcHomeWork.setAdapter(homeworkAdapter);

        getHomeWork();
    }

    private void getHomeWork() {
        JSONObject jobj=new JSONObject();
        try {
            jobj.put("home_work","true" );
            jobj.put("standard",current_standard );

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the request body and target URL at error level before sending.
        Log.e("getHomeWork: ",jobj.toString()+" "+URL);
        JsonObjectRequest homeworkjsonreq=new JsonObjectRequest(Request.Method.POST, URL,jobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Throws if homeworks is missing, which skips straight to the catch. The
                    // adapter is still notified after that.
                    JSONArray jsonArray=response.getJSONArray("homeworks");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj1=jsonArray.getJSONObject(i);
                        HomeWorkPogo homeWorkPogo=new HomeWorkPogo();
                        // A missing key stops the loop, and entries already added remain. image is
                        // stored as the raw string from the response.
                        homeWorkPogo.setHomework_id(jobj1.getString("homework_id"));
                        homeWorkPogo.setStandard_name(jobj1.getString("standard_name"));
                        homeWorkPogo.setDate(jobj1.getString("date"));
                        homeWorkPogo.setSubject(jobj1.getString("subject"));
                        homeWorkPogo.setImage(jobj1.getString("image"));
                        homeWorkPogoList.add(homeWorkPogo);
                    }
                    // Reached only when every element parsed.
                    Log.e("onResponse: ",response.toString() );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every successful response, whether or not parsing completed.
                homeworkAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HomeWorkActivity.this, "There is Some error!!!", Toast.LENGTH_SHORT).show();
            }
        });
        // 6,000,000 ms initial timeout (100 minutes), with the default retry count and backoff
        // multiplier.
        homeworkjsonreq.setRetryPolicy(new DefaultRetryPolicy(6000000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue=Volley.newRequestQueue(this);
        requestQueue.add(homeworkjsonreq);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
