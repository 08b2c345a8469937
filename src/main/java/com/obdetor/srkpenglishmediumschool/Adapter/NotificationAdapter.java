/*
 * Lists notifications as cards showing date and title, and pops up the full text in an alert
 * dialog when a card is tapped. Each row holder owns one AlertDialog.Builder built from the
 * adapter's context, and the click handler reuses it. On a tap it sets the tapped item's message,
 * creates a new dialog, then sets the title on that dialog before showing it.
 */
package com.obdetor.srkpenglishmediumschool.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetor.srkpenglishmediumschool.PogoData.NotificationPogo;
import com.obdetor.srkpenglishmediumschool.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private List<NotificationPogo> list;

    private Context rContext;

    public NotificationAdapter(List<NotificationPogo> list, Context context) {
        this.list = list;
        this.rContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_notification, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder holder, int i) {

        NotificationPogo notificationPogo = list.get(i);

        holder.txtDate.setText(notificationPogo.getNotification_date());
        holder.txtNotificationTitel.setText(notificationPogo.getNotification_title());

        // Rebinding replaces the listener, so the closure refers to the item currently bound to
        // this holder.
        holder.crdNotification.setOnClickListener(view -> {

            // Overwriting the message on each tap keeps the shared builder from showing text left
            // over from an earlier item.
            holder.builder.setMessage(notificationPogo.getNotification_text());
            AlertDialog alertDialog = holder.builder.create();

            alertDialog.setTitle(notificationPogo.getNotification_title());
            alertDialog.show();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView crdNotification;
        TextView txtDate, txtNotificationTitel;
        AlertDialog.Builder builder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            crdNotification = itemView.findViewById(R.id.notificationCard);
            txtDate = itemView.findViewById(R.id.NotificationDateTxt);
            txtNotificationTitel = itemView.findViewById(R.id.notificationTitleTxt);
            // The inner class reads the outer adapter's rContext, so the dialog uses the context
            // given at construction rather than the row view's.
            builder = new AlertDialog.Builder(rContext);

        }
    }

}
