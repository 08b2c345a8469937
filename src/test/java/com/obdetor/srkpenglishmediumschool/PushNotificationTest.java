/*
 * Checks that the manifest routes Firebase messaging events to SchoolNotificationMessagingService.
 * It then feeds the service messages built from bundles and checks that only a message with a
 * notification part is posted.
 */
package com.obdetor.srkpenglishmediumschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void messageWithANotificationIsPosted() {
        // queryIntentServices reads the manifest, so this fails if another service or none is
        // registered first for the event.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.obdetor.srkpenglishmediumschool");
        assertEquals(SchoolNotificationMessagingService.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(event, 0).get(0).serviceInfo.name);

        Bundle message = new Bundle();
        // RemoteMessage reads its notification part from the gcm.n. keys of the bundle, and
        // gcm.n.e set to 1 marks the message as a notification message.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Sports Day");
        message.putString("gcm.n.body", "Sports day is on Friday.");
        // The click action should become the action of the posted notification's content intent,
        // as the last assertion checks.
        message.putString("gcm.n.click_action", "com.obdetor.srkpenglishmediumschool.OPEN_NOTIFICATIONS");
        SchoolNotificationMessagingService service = Robolectric.setupService(SchoolNotificationMessagingService.class);
        service.onMessageReceived(new RemoteMessage(message));

        // The service posts under the fixed id 999, so a second message would replace this one
        // rather than add another.
        Notification posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999);
        assertEquals("MyNotifications", posted.getChannelId());
        assertEquals(R.drawable.logo, posted.getSmallIcon().getResId());
        assertEquals("Sports Day", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sports day is on Friday.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent wrapped in the PendingIntent, whose action must equal
        // the click action sent.
        assertEquals("com.obdetor.srkpenglishmediumschool.OPEN_NOTIFICATIONS", shadowOf(posted.contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle message = new Bundle();
        // Only a data key and no gcm.n. keys, so the message has no notification part and nothing
        // is posted under id 999.
        message.putString("notice", "Sports day is on Friday.");
        SchoolNotificationMessagingService service = Robolectric.setupService(SchoolNotificationMessagingService.class);
        service.onMessageReceived(new RemoteMessage(message));
        assertNull(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999));
    }
}
