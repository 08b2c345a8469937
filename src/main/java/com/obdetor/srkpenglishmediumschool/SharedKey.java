/*
 * Holds the name of the preferences file that stores the logged-in user's details.
 */
package com.obdetor.srkpenglishmediumschool;

public class SharedKey {

    public static String SP_LOGIN_USER = "user_sp";

}
