/*
 * Holds one school notification as strings: a date and title shown in the list, and the text shown
 * when the notification is opened.
 */
package com.obdetor.srkpenglishmediumschool.PogoData;

/**
 * One school notification of the notifications.php answer.
 */
public class NotificationPogo {

    private String notification_id;
    private String notification_title;
    private String notification_date;
    private String notification_text;

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    /**
     * ListsTest shows the title becoming the title of the dialog that a tapped card opens.
     */
    public String getNotification_title() {
        return notification_title;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public String getNotification_date() {
        return notification_date;
    }

    public void setNotification_date(String notification_date) {
        this.notification_date = notification_date;
    }

    /**
     * The body of that dialog, e.g. "School stays closed from 24 December to 1 January.".
     */
    public String getNotification_text() {
        return notification_text;
    }

    public void setNotification_text(String notification_text) {
        this.notification_text = notification_text;
    }
}
