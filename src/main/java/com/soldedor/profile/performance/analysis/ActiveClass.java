package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.SerializedName;

/**
 * A class the child can pick for the performance screens.
 */
public class ActiveClass {
    @SerializedName("classid")
    private String id;
    @SerializedName("classname")
    private String name;
    @SerializedName("classimage")
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
