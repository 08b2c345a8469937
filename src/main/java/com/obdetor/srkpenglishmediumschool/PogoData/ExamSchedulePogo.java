/*
 * Holds one exam row of the exam schedule answer. The setters fill it from the JSON, and getters
 * give the subject, type, total mark, date and time for display. Every value is kept as a string,
 * marks included, so any arithmetic or comparison on marks needs parsing first.
 */
package com.obdetor.srkpenglishmediumschool.PogoData;

/**
 * One exam of the exam.php answer.
 */
public class ExamSchedulePogo {

    private String exam_id;
    /**
     * The stub answers only the exams whose standard_name equals the standard that was posted, so
     * every row of one answer carries the same standard.
     */
    private String standard_name;
    private String subject_name;
    private String exam_type;
    /**
     * Text such as "25", which the list shows as "Marks : 25" beside the exam type.
     */
    private String total_mark;
    private String passing_mark;
    private String exam_date;
    private String exam_time;

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(String total_mark) {
        this.total_mark = total_mark;
    }

    public void setPassing_mark(String passing_mark) {
        this.passing_mark = passing_mark;
    }

    public String getExam_date() {
        return exam_date;
    }

    public void setExam_date(String exam_date) {
        this.exam_date = exam_date;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }
}
