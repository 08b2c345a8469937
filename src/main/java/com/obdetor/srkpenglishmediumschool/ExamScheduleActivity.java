/*
 * Shows the exam schedule for the logged-in student's standard in a vertical list. onCreate reads
 * the saved standard from the login preferences, binds an adapter to an empty list, and then calls
 * getExamList, which posts that standard to the exam endpoint. The response handler appends one
 * entry per element of the exam_schedule array to that same list and tells the adapter to redraw.
 * The list must therefore be given to the adapter before the request is sent. A network error
 * shows a short toast and leaves the list empty.
 */
package com.obdetor.srkpenglishmediumschool;

import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.obdetor.srkpenglishmediumschool.Adapter.ExamScheduleAdapter;
import com.obdetor.srkpenglishmediumschool.PogoData.ExamSchedulePogo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamScheduleActivity extends AppCompatActivity {

    private RecyclerView rcExamlist;
    ExamScheduleAdapter examScheduleAdapter;
    /**
     * Built once per instance from three EndPoints pieces, which gives base +
     * "webservices_school/" + "exam.php/".
     */
    String URL = EndPoints.BASE_URL + EndPoints.WS + EndPoints.EXAM_SCHEDULE;
    /**
     * Shared by the adapter and the response handler. Entries are only ever added to it, so each
     * successful response makes it longer.
     */
    private List<ExamSchedulePogo> examSchedulePogoList;

    private String student_id,full_name,school_type,gr_no,date_of_birth,gender,mother_name,father_name,blood_group,birthplace,aadhar_no,contact_no,alternet_no,date_of_admission,sub_cast;
    private String category,academic_year,current_standard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_schedule);

        RequestQueue requestQueue=Volley.newRequestQueue(this);
        // Clears the cache of a fresh queue that is not the one used for the request below, then
        // stops it.
        requestQueue.getCache().clear();
        requestQueue.stop();
        SharedPreferences spstud=getSharedPreferences(SharedKey.SP_LOGIN_USER,MODE_PRIVATE);
        student_id=spstud.getString(KeyNames.student_id,"");
        school_type=spstud.getString(KeyNames.school_type,"");
        gr_no=spstud.getString(KeyNames.gr_no,"");
        full_name=spstud.getString(KeyNames.full_name,"");

        // A missing key yields an empty string, so without a saved login the request goes out with
        // an empty standard.
        current_standard=spstud.getString(KeyNames.current_standard,"");

        rcExamlist=findViewById(R.id.rcExamList);

        // Created before the adapter, which receives this same list object and later sees the
        // entries added to it.
        examSchedulePogoList=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rcExamlist.setLayoutManager(linearLayoutManager);
        examScheduleAdapter=new ExamScheduleAdapter(examSchedulePogoList,this);
        rcExamlist.setAdapter(examScheduleAdapter);
        getExamList();
    }

    private void getExamList() {
        JSONObject jobj=new JSONObject();
        try {
            // all_exam is sent as the string "true", not as a JSON boolean.
            jobj.put("all_exam","true" );
            jobj.put("standard",current_standard );

        } catch (JSONException e) {
            // A failure here is only logged, and the request is still sent with whatever was put
            // so far.
            e.printStackTrace();
        }
        JsonObjectRequest examjsonreq=new JsonObjectRequest(Request.Method.POST, URL,jobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONArray throws if exam_schedule is missing or is not an array. Control
                    // then jumps to the catch, so no entries are added.
                    JSONArray jsonArray=response.getJSONArray("exam_schedule");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each getString throws if its key is absent, which ends the loop early.
                        // Entries added before that point stay in the list.
                        JSONObject jobj1=jsonArray.getJSONObject(i);
                        ExamSchedulePogo examSchedulePogo=new ExamSchedulePogo();
                        examSchedulePogo.setExam_id(jobj1.getString("exam_id"));
                        examSchedulePogo.setStandard_name(jobj1.getString("standard_name"));
                        examSchedulePogo.setSubject_name(jobj1.getString("subject_name"));
                        examSchedulePogo.setExam_id(jobj1.getString("exam_id"));
                        examSchedulePogo.setExam_type(jobj1.getString("exam_type"));
                        examSchedulePogo.setTotal_mark(jobj1.getString("total_mark"));
                        examSchedulePogo.setPassing_mark(jobj1.getString("passing_mark"));
                        examSchedulePogo.setExam_date(jobj1.getString("exam_date"));
                        examSchedulePogo.setExam_time(jobj1.getString("exam_time"));
                        examSchedulePogoList.add(examSchedulePogo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after every successful response, even when parsing threw, so the list
                // shows whatever was added before the failure.
                examScheduleAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast is shown. Apart from the retry policy nothing is retried, and the
                // list keeps its current contents.
                Toast.makeText(ExamScheduleActivity.this, "There is Some error!!!", Toast.LENGTH_SHORT).show();
            }
        });
        // Initial timeout is 6,000,000 ms (100 minutes), with Volley's default retry count and
        // backoff multiplier.
        examjsonreq.setRetryPolicy(new DefaultRetryPolicy(6000000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is made on each call. Volley starts it on creation, so adding the request is
        // enough to send it.
        RequestQueue requestQueue=Volley.newRequestQueue(this);
        requestQueue.add(examjsonreq);
    }
}
