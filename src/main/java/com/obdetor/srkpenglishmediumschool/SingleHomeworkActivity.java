/*
 * Shows a single homework image fetched by Glide. The image file name arrives through the "spimg"
 * preferences file, which HomeworkAdapter writes just before it starts this screen. onCreate
 * appends that name to the homework folder URL, and onBackPressed empties the file so the stored
 * name does not outlive the visit.
 */
package com.obdetor.srkpenglishmediumschool;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class SingleHomeworkActivity extends AppCompatActivity {

    String IMAGE_PATH = EndPoints.BASE_URL + "Admin/HomeWork/" ;

    ImageView hwImage;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_homework);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear(); //Volley Cache Clear
        requestQueue.stop();

        hwImage = findViewById(R.id.HomeWorkImage);
        progressDialog = new ProgressDialog(SingleHomeworkActivity.this);

        SharedPreferences preferences = getSharedPreferences("spimg", MODE_PRIVATE);

        // An absent key gives an empty name, so the URL then ends at the folder path.
        String img = preferences.getString("ImageName", "");

        Log.e("img: ", IMAGE_PATH + img);

        progressDialog.setTitle("Homework Loading");
        progressDialog.setMessage("Please Wait . . . .");
        progressDialog.show();

        Glide.with(this).load(IMAGE_PATH + img).into(hwImage);

        progressDialog.dismiss();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        SharedPreferences preferences = getSharedPreferences("spimg", MODE_PRIVATE);
        // Clearing runs after super.onBackPressed, which finishes the activity, but the rest of
        // this method still completes.
        preferences.edit().clear().commit();

    }
}
