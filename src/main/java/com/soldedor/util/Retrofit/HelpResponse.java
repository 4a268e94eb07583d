package com.soldedor.util.Retrofit;

import java.util.List;

/**
 * The backend's common answer with a list payload: {"type": "success"|..., "message": ...,
 * "response": [items]} (some routes put the items under "data" and the outcome under
 * "status"), plus the paging and sync extras "nextpage", "requestdate" and "errorcode".
 */
public class HelpResponse<T> {

    private String type;
    private String status;
    private String message;
    private List<T> response;
    private List<T> data;
    @com.google.gson.annotations.SerializedName("nextpage")
    private String nextPage;
    @com.google.gson.annotations.SerializedName("requestdate")
    private String requestDate;
    @com.google.gson.annotations.SerializedName("errorcode")
    private String errorCode;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResponse() {
        return response;
    }

    public List<T> getData() {
        return data;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
