/*
 * Mutable data holder for four values, set through the constructor or the setters and read back
 * through the getters; it has no logic.
 */
package com.soldedor.tables;

public class ClassRecord {
    private String code;
    private String title;
    private String category;
    /**
     * Boxed Long, so a record built with the no-argument constructor has a null expiry until
     * setExpiryDate runs, and unboxing it before then throws a NullPointerException.
     */
    private Long expiryDate;

    public ClassRecord(String code, String title, String category, Long expiryDate) {
        this.code = code;
        this.title = title;
        this.category = category;
        this.expiryDate = expiryDate;
    }

    public ClassRecord() {
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

}
