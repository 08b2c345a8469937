/*
 * Names the keys used in the login request and response JSON and in the saved login preferences.
 * Each constant's value equals its field name, so a response key is saved under the same name it
 * arrived with.
 */
package com.obdetor.srkpenglishmediumschool;

public class KeyNames {

    /**
     * Sent only in the login request, with the value "true"; it is never saved to preferences.
     */
    public static String stud_login="stud_login";

    public static String gr_no="gr_no";
    public static String contact_no="contact_no";

    public static String student_id="student_id";

    public static String full_name="full_name";
    public static String school_type="school_type";
    public static String father_name="father_name";
    public static String mother_name="mother_name";
    public static String gender="gender";
    public static String alternet_no="alternet_no";
    public static String date_of_birth="date_of_birth";
    public static String aadhar_no="aadhar_no";
    public static String date_of_admission="date_of_admission";
    public static String current_standard="current_standard";
    public static String birthplace="birthplace";
    public static String blood_group="blood_group";
    public static String sub_cast="sub_cast";
    public static String category="category";
    public static String academic_year="academic_year";

}
