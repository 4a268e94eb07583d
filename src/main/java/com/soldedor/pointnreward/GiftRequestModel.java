/*
 * Holds a gift request that Gson parses and that is passed between components as a Parcelable. It
 * adds request time, status and id to the shop item fields of its parent. The parent's parcel data
 * comes first and these three strings follow, so the constructor and writeToParcel must keep the
 * same order.
 */
package com.soldedor.pointnreward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.soldedor.challenge.models.ShopItemModel;

class GiftRequestModel extends ShopItemModel {

    @SerializedName("requesteddatetime")
    private String requestedDateTime;
    @SerializedName("status")
    private String status;
    @SerializedName("giftrequestid")
    private String giftRequestId;

    public String getGiftRequestId() {
        return giftRequestId;
    }

    /**
     * Reads in the same order writeToParcel writes: parent fields, then requestedDateTime, status
     * and giftRequestId.
     */
    protected GiftRequestModel(Parcel in) {
        super(in);
        requestedDateTime = in.readString();
        status = in.readString();
        giftRequestId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(requestedDateTime);
        dest.writeString(status);
        dest.writeString(giftRequestId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<GiftRequestModel> CREATOR = new Parcelable.Creator<GiftRequestModel>() {
        @Override
        public GiftRequestModel createFromParcel(Parcel in) {
            return new GiftRequestModel(in);
        }

        @Override
        public GiftRequestModel[] newArray(int size) {
            return new GiftRequestModel[size];
        }
    };

    public String getRequestedDateTime() {
        return requestedDateTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is the only field that can be changed after the object is built.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
