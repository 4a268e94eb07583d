package com.soldedor.util.Retrofit;

import java.util.List;

/**
 * The backend's common answer with one payload: {"type": "success"|..., "message": ...,
 * "response": payload} (some routes put the payload under "data" and a numeric "status"),
 * plus the login extras "code", "support", "telecom" and "walkthrough".
 */
public class LoginResponse<T> {

    private String type;
    private String message;
    private String status;
    private String code;
    private String support;
    private String telecom;
    private List<Object> walkthrough;
    private T response;
    private T data;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getSupport() {
        return support;
    }

    public String getTelecom() {
        return telecom;
    }

    public List<Object> getWalkthrough() {
        return walkthrough;
    }

    public T getResponse() {
        return response;
    }

    public T getData() {
        return data;
    }
}
