/*
 * Checked exception for gid lookup failures; any extra message follows a fixed prefix.
 */
package com.sohu.passport.exception;

public class GidException extends Exception {
    public GidException() {
        super("Get gid error.");
    }

    public GidException(String message) {
        super("Get gid error. " + message);
    }
}
