/*
 * Holds one points rule, with each value kept as a string under the lower-case JSON key given in
 * its SerializedName. It is also the entity that PointsSetupModelDao writes and reads back.
 */
package com.soldedor.pointnreward;

import com.google.gson.annotations.SerializedName;

public class PointsSetupModel {

    @SerializedName(value = "pointid")
    private String pointId;

    @SerializedName(value = "featurename")
    private String featureName;

    @SerializedName(value = "pointcriteria")
    private String pointCriteria;

    @SerializedName(value = "points")
    private String points;

    @SerializedName(value = "timegapmin")
    private String timeGap;

    @SerializedName(value = "remark")
    private String remark;

    @SerializedName(value = "limitpointsoftheday")
    private String limitPointsOfTheDay;

    @SerializedName(value = "unit")
    private String unit;

    /**
     * Argument order differs from field order: unit comes second, matching the column order in
     * which PointsSetupModelDao.readEntity passes values.
     */
    public PointsSetupModel(String pointId, String unit, String featureName, String pointCriteria, String points, String timeGap, String remark, String limitPointsOfTheDay) {
        this.pointId = pointId;
        this.unit = unit;
        this.featureName = featureName;
        this.pointCriteria = pointCriteria;
        this.points = points;
        this.timeGap = timeGap;
        this.remark = remark;
        this.limitPointsOfTheDay = limitPointsOfTheDay;
    }

    /**
     * Gson can use this empty constructor, leaving every field null until it sets them from the
     * JSON.
     */
    public PointsSetupModel() {

    }

    public String getFeatureName() {
        return featureName;
    }

    public String getPointCriteria() {
        return pointCriteria;
    }

    public String getPoints() {
        return points;
    }

    public String getTimeGap() {
        return timeGap;
    }

    public String getRemark() {
        return remark;
    }

    public String getLimitPointsOfTheDay() {
        return limitPointsOfTheDay;
    }


    public String getPointId() {
        return pointId;
    }

    public String getUnit() {
        return unit;
    }
}
