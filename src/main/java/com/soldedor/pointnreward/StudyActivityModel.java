/*
 * Holds one points-earning activity waiting for upload: feature, measured value, child id, points
 * as text, local date and time, and a random number that acts as its identity.
 * StudyActivityModelDao stores it, and PointsManager matches rows by that number after an upload.
 */
package com.soldedor.pointnreward;

import java.util.Random;

public class StudyActivityModel {

    private String featureType;
    /**
     * The measured amount that the points formula multiplies, such as whole minutes for animated
     * videos.
     */
    private long value;
    private String userId;
    /**
     * Points kept as the decimal text of a double, such as "6.0", or "0".
     */
    private String earnPoint;
    private String date;
    private String time;
    private String randomNum;

    /**
     * The parameter order matches the column order that StudyActivityModelDao.readEntity reads.
     */
    public StudyActivityModel(String featureType, long value, String userId, String earnPoint, String date, String time, String randomNum) {
        this.featureType = featureType;
        this.value = value;
        this.userId = userId;
        this.earnPoint = earnPoint;
        this.date = date;
        this.time = time;
        this.randomNum = randomNum;
    }

    public StudyActivityModel() {
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEarnPoint() {
        return earnPoint;
    }

    public void setEarnPoint(String earnPoint) {
        this.earnPoint = earnPoint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    /**
     * Uses a new Random on each call. The result is any long written in decimal, so it may be
     * negative.
     */
    public static String generateRandomNum(){
        Random random = new Random();
        return String.valueOf(random.nextLong());
    }
}
