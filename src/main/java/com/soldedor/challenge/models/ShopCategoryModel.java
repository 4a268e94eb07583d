/*
 * Carries one shop category as parsed by Gson and lets it pass between components either as a
 * Parcelable or as a Serializable. writeToParcel writes the four strings, and the Parcel
 * constructor reads them back in the same order. CREATOR is the entry point Android uses to
 * rebuild single instances and arrays.
 */
package com.soldedor.challenge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop category. Top categories have parent id "0"; a sub-category names its parent's id.
 */
public class ShopCategoryModel implements Parcelable, Serializable {
    @SerializedName("categoryid")
    private String categoryId;
    @SerializedName("categoryname")
    private String categoryName;
    @SerializedName("categoryimage")
    private String categoryImage;
    @SerializedName("parentid")
    private String parentId;

    /**
     * Reads id, name, image and parent in the order writeToParcel writes them. Swapping either
     * side shifts every later field; for example, the name would land in categoryId.
     */
    protected ShopCategoryModel(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        categoryImage = in.readString();
        parentId = in.readString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getParentId() {
        return parentId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryImage);
        dest.writeString(parentId);
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<ShopCategoryModel> CREATOR = new Creator<ShopCategoryModel>() {
        @Override
        public ShopCategoryModel createFromParcel(Parcel in) {
            return new ShopCategoryModel(in);
        }

        @Override
        public ShopCategoryModel[] newArray(int size) {
            return new ShopCategoryModel[size];
        }
    };
}
