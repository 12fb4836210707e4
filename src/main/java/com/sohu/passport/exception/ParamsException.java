/*
 * Checked exception for bad request parameters; any extra message is appended directly after the
 * fixed prefix.
 */
package com.sohu.passport.exception;

public class ParamsException extends Exception {
    public ParamsException() {
        super("Request params error.");
    }

    public ParamsException(String message) {
        super("Request params error." + message);
    }
}
