/*
 * Holds the URL pieces that the activities join into endpoints: BASE_URL first, then WS, then a
 * script name such as LOGIN.
 */
package com.obdetor.srkpenglishmediumschool;

public class EndPoints {

    public static String BASE_URL ="https://www.school-portal.example/portal/";

    public static String WS="webservices_school/";
    public static String LOGIN="studlogin.php/";
    public static String EXAM_SCHEDULE="exam.php/";
    public static String HOMEWORK="home_work.php/";
    public static String NOTIFICATION="notifications.php/";
}
