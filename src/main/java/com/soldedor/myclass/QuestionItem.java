/*
 * Carries one session's fields as strings, filled by Gson through the SerializedName keys and
 * passed between screens as a Parcelable. The parcel constructor and writeToParcel handle the nine
 * strings in the same order; a Parcel holds no field names, so adding or reordering a field in one
 * without the other shifts every later value into the wrong field. The counts stay strings as
 * received, so callers parse them themselves.
 */
package com.soldedor.myclass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One question session of My Class (from elearning/liveclass/getQeSession): its id and type, its
 * date and time span, and how many questions of each type it holds. Travels as the "sessionObj"
 * extra.
 */
public class QuestionItem implements Parcelable {

    @SerializedName("questionid")
    private String questionId;
    @SerializedName("questiontype")
    private String questionType;
    @SerializedName("date")
    private String date;
    @SerializedName("sessionstart")
    private String sessionStart;
    @SerializedName("sessionend")
    private String sessionEnd;
    /**
     * The four per-type counts are kept as text such as "3", not numbers; a key missing from the
     * JSON leaves its field null.
     */
    @SerializedName("tf")
    private String tfCount;
    @SerializedName("mcq")
    private String mcqCount;
    @SerializedName("fitb")
    private String fitbCount;
    @SerializedName("qa")
    private String qaCount;

    /**
     * Reads in exactly the writeToParcel order; readString gives back null where a null was
     * written.
     */
    protected QuestionItem(Parcel in) {
        questionId = in.readString();
        questionType = in.readString();
        date = in.readString();
        sessionStart = in.readString();
        sessionEnd = in.readString();
        tfCount = in.readString();
        mcqCount = in.readString();
        fitbCount = in.readString();
        qaCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(questionType);
        dest.writeString(date);
        dest.writeString(sessionStart);
        dest.writeString(sessionEnd);
        dest.writeString(tfCount);
        dest.writeString(mcqCount);
        dest.writeString(fitbCount);
        dest.writeString(qaCount);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild the object from the extra; newArray
     * serves typed arrays.
     */
    public static final Creator<QuestionItem> CREATOR = new Creator<QuestionItem>() {
        @Override
        public QuestionItem createFromParcel(Parcel in) {
            return new QuestionItem(in);
        }

        @Override
        public QuestionItem[] newArray(int size) {
            return new QuestionItem[size];
        }
    };

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getDate() {
        return date;
    }

    public String getSessionStart() {
        return sessionStart;
    }

    public String getSessionEnd() {
        return sessionEnd;
    }

    public String getTfCount() {
        return tfCount;
    }

    public String getMcqCount() {
        return mcqCount;
    }

    public String getFitbCount() {
        return fitbCount;
    }

    public String getQaCount() {
        return qaCount;
    }
}
