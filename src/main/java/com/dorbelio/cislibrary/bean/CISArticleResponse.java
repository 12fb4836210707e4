/*
 * Holds the reply's code, status, message and session id beside its list of articles, each stored
 * and returned as given. data is null until setData runs and is kept by reference, so callers
 * should check for null and will see later changes to the list.
 */
package com.dorbelio.cislibrary.bean;

import java.util.ArrayList;

/**
 * One scene's reply with its items flattened into articles.
 */
public class CISArticleResponse {
    private int code;
    private int status;
    private String message;
    private String sessionId;
    private ArrayList<CISArticleBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ArrayList<CISArticleBean> getData() {
        return data;
    }

    public void setData(ArrayList<CISArticleBean> data) {
        this.data = data;
    }
}
