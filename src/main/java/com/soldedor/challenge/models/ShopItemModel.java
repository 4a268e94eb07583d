/*
 * Gson-mapped shop gift (icon, name, description, valueInPoints, valueInRs, supplier id) that
 * Android components can pass to each other as a Parcelable. Gson fills the fields from JSON.
 * writeToParcel flattens the six strings, and CREATOR rebuilds an instance through the protected
 * Parcel constructor.
 */
package com.soldedor.challenge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopItemModel implements Parcelable{
    @SerializedName("gifticon")
    private String giftIcon;
    @SerializedName("valueinrs")
    private String valueInRs;
    @SerializedName("giftproductsupplierid")
    private String supplierId;
    @SerializedName("giftname")
    private String giftName;
    @SerializedName("valueinpoints")
    private String valueInPoints;
    @SerializedName("giftdesc")
    private String giftDescription;

    /**
     * Reads the six strings in exactly the order writeToParcel writes them: name, description,
     * icon, valueInPoints, valueInRs, supplier id. Changing one order without the other silently
     * swaps field values.
     */
    protected ShopItemModel(Parcel in) {
        giftName = in.readString();
        giftDescription = in.readString();
        giftIcon = in.readString();
        valueInPoints = in.readString();
        valueInRs = in.readString();
        supplierId = in.readString();
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getValueInRs() {
        return valueInRs;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getValueInPoints() {
        return valueInPoints;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftName);
        dest.writeString(giftDescription);
        dest.writeString(giftIcon);
        dest.writeString(valueInPoints);
        dest.writeString(valueInRs);
        dest.writeString(supplierId);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel contains no file descriptors.
        return 0;
    }

    /**
     * Required by the Parcelable contract. Android uses it to rebuild single instances and to
     * allocate typed arrays when unparcelling.
     */
    public static final Creator<ShopItemModel> CREATOR = new Creator<ShopItemModel>() {
        @Override
        public ShopItemModel createFromParcel(Parcel in) {
            return new ShopItemModel(in);
        }

        @Override
        public ShopItemModel[] newArray(int size) {
            return new ShopItemModel[size];
        }
    };
}
