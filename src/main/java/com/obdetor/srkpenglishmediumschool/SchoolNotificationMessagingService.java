/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification. onMessageReceived takes the title, body and click action and passes them to
 * showSchoolNotification, which builds a tap intent from the click action and posts the
 * notification.
 */
package com.obdetor.srkpenglishmediumschool;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class SchoolNotificationMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // getNotification() is null for data-only messages, which have nothing to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String title  = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        String clickAction = remoteMessage.getNotification().getClickAction();

        showSchoolNotification(title, body, clickAction);

    }

    public void showSchoolNotification(String title, String message, String clickAction) {

        // The click action is used as an Intent action string, so a tap opens whichever activity
        // declares that action.
        Intent intent = new Intent(clickAction);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes the pending intent usable for a single tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "MyNotifications")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setContentText(message)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The ID is fixed, so a new message replaces the one still shown instead of stacking
        // beside it.
        notificationManager.notify(999, notificationBuilder.build());

    }

}
