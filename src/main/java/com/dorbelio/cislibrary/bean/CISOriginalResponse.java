package com.dorbelio.cislibrary.bean;

import java.util.ArrayList;

/**
 * One scene's reply in the feeds answer, as the server sends it (after "DTO" is cut from the names).
 */
public class CISOriginalResponse {
    private int code;
    private int status;
    private String message;
    private String sessionId;
    /**
     * All fields stay 0 or null unless filled from the reply. getData returns the list itself, or
     * null when the key is missing.
     */
    private ArrayList<CISOriginalBean> data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ArrayList<CISOriginalBean> getData() {
        return data;
    }
}
