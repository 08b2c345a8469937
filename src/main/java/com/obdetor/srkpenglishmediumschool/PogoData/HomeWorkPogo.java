/*
 * Holds one homework entry of the homework answer as strings: its date and subject for the list
 * row, and its image for the single homework screen.
 */
package com.obdetor.srkpenglishmediumschool.PogoData;

/**
 * One homework entry of the home_work.php answer.
 */
public class HomeWorkPogo {

    private String homework_id;
    private String standard_name;
    private String date;
    private String subject;
    /**
     * A bare file name such as "maths_std5.png", not a full address. The stub serves it under
     * BASE_URL + "Admin/HomeWork/".
     */
    private String image;

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
