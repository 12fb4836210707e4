package com.sohu.shdataanalysis.net;

/**
 * An upload's answer: the HTTP code and the body text.
 */
public class CommonResp {
    private final int code;
    private final String message;

    /**
     * Immutable. NetClient passes an empty message when the response has no body.
     */
    public CommonResp(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
