/*
 * Binds a list of exam schedule records to RecyclerView rows, one row per record, each showing the
 * subject plus two composed lines: exam type with total marks, and date with time. The caller
 * passes in the list and keeps ownership. The adapter reads the list by position on each bind and
 * reports its size, so the owner must follow any change with a notify call.
 */
package com.obdetor.srkpenglishmediumschool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetor.srkpenglishmediumschool.PogoData.ExamSchedulePogo;
import com.obdetor.srkpenglishmediumschool.R;

import java.util.List;

public class ExamScheduleAdapter extends RecyclerView.Adapter<ExamScheduleAdapter.ViewHolder> {

    private List<ExamSchedulePogo> list;

    private Context rContext;

    public ExamScheduleAdapter(List<ExamSchedulePogo> list, Context context) {
        this.list = list;
        this.rContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the row take the parent's layout
        // params, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_exam_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull ExamScheduleAdapter.ViewHolder holder, int i) {

        ExamSchedulePogo pogo = list.get(i);

        holder.txtSubject.setText(pogo.getSubject_name());
        // For type Unit and marks 25 this shows "Exam Type : Unit | Marks : 25"; a null field is
        // printed as "null" by Java string concatenation.
        holder.txtExamtmark.setText("Exam Type : " + pogo.getExam_type() + " | " + "Marks : " + pogo.getTotal_mark());
        holder.txtdDatetime.setText("Date : " + pogo.getExam_date() + " | " + "Time : " + pogo.getExam_time());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView crdExamList;
        TextView txtSubject, txtExamtmark, txtdDatetime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            crdExamList = itemView.findViewById(R.id.examListCard);
            txtSubject = itemView.findViewById(R.id.subjectNameTxt);
            txtExamtmark = itemView.findViewById(R.id.extypemarkTxt);
            txtdDatetime = itemView.findViewById(R.id.examdatetimeTxt);

        }
    }

}
