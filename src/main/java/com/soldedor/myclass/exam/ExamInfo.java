/*
 * Plain holder for an exam's code, title, description, link, note and count, with no logic. Code,
 * link and note have setters but no getters, so only title, description and count can be read
 * back.
 */
package com.soldedor.myclass.exam;

public class ExamInfo {

    private String code;
    private String title;
    private String description;
    private String link;
    private String note;

    private int count;


    public void setCode(String code){
        this.code =code;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
