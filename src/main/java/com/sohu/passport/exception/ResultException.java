/*
 * Checked exception for HTTP responses in an unexpected format; extra detail is appended directly
 * to the prefix.
 */
package com.sohu.passport.exception;

public class ResultException extends Exception {
    public ResultException() {
        super("Http response format error.");
    }

    public ResultException(String message) {
        super("Http response format error." + message);
    }
}
