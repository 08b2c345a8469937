/*
 * Shows homework entries as tappable cards with date and subject, and opens a detail screen on
 * tap. The hand-off to that screen goes through the "spimg" SharedPreferences file rather than
 * Intent extras. The click handler writes the tapped entry's image name under "ImageName" and then
 * starts SingleHomeworkActivity. That activity reads the key to build the image URL and clears the
 * file when the user goes back. The context given to the constructor is used both to open the
 * preferences and to start the activity.
 */
package com.obdetor.srkpenglishmediumschool.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetor.srkpenglishmediumschool.PogoData.HomeWorkPogo;
import com.obdetor.srkpenglishmediumschool.R;
import com.obdetor.srkpenglishmediumschool.SingleHomeworkActivity;

import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.ViewHolder> {

    private List<HomeWorkPogo> list;

    private Context rContext;

    public HomeworkAdapter(List<HomeWorkPogo> list, Context context) {
        this.list = list;
        this.rContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_homework, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeworkAdapter.ViewHolder holder, int position) {

        HomeWorkPogo homeWorkPogo = list.get(position);

        holder.txtDate.setText(homeWorkPogo.getDate());
        holder.txtSubject.setText(homeWorkPogo.getSubject());



        // A fresh listener is set on every bind, so a recycled card opens the entry now bound to
        // it; homeWorkPogo is captured per bind.
        holder.crdHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences preferences = rContext.getSharedPreferences("spimg", Context.MODE_PRIVATE);
                preferences.edit().clear();
                preferences.edit().commit();
                // commit writes synchronously, so the name is stored before
                // SingleHomeworkActivity's onCreate reads it.
                preferences.edit().putString("ImageName", homeWorkPogo.getImage()).commit();
                preferences.edit().commit();

                Intent intent = new Intent(rContext, SingleHomeworkActivity.class);
                rContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView crdHomework;
        TextView txtDate, txtSubject;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            crdHomework = itemView.findViewById(R.id.homeworkCard);
            txtDate = itemView.findViewById(R.id.HomeworkDateTxt);
            txtSubject = itemView.findViewById(R.id.HomeworkSubjectTxt);

        }
    }

}
