/*
 * Checked exception that carries a numeric result code along with a message or cause; constructors
 * given no code use CODE_EXCEPTION (-401).
 */
package com.sohu.passport.exception;

public class ResultDetailException extends Exception {
    /**
     * These codes run from -401 to -406, but callers also pass codes parsed from operator SDK
     * responses, so getCode can return other values.
     */
    public static int CODE_EXCEPTION = -401;//对应其他异常
    public static int NOT_SUPPORT_OP = -402;//暂不支持的业务操作
    public static int SERVER_EXCEPTION = -403;//服务端异常
    public static int JSON_EXCEPTION = -404;//json解析异常
    public static int JS_SIGN_EXCEPTION = -405;//js 调用异常
    public static int USER_CANCEL = -406;//用户取消操作
    private int mCode;

    public ResultDetailException(int code){
        super();
        this.mCode = code;
    }
    public int getCode(){
        return mCode;
    }

    public ResultDetailException(String message) {
        super(message);
        this.mCode = CODE_EXCEPTION;
    }

    public ResultDetailException(int code,String message) {
        super(message);
        this.mCode = code;
    }

    public ResultDetailException(int code, Throwable cause) {
        super(cause);
        this.mCode = code;
    }
    public ResultDetailException(Throwable cause) {
        super(cause);
        this.mCode = CODE_EXCEPTION;
    }
}
