/*
 * Checked exception for failures running the JS signature code; the wrapping constructor flattens
 * the cause into its message.
 */
package com.sohu.passport.exception;

public class JsSigException extends Exception {
    public JsSigException() {
        super("Js sig code run error.");
    }

    public JsSigException(Exception e) {
        super("Js sig code run error. " + format(e));
    }

    /**
     * Builds "Type:message" and then one ";class,method,line" per stack frame, e.g.
     * "IOException:boom;a.B,run,12".
     */
    public static String format(Exception e) {
        StringBuilder result = new StringBuilder(String.format("%s:%s", e.getClass().getSimpleName(), e.getMessage()));
        for(StackTraceElement element: e.getStackTrace()) {
            result.append(String.format(";%s,%s,%d", element.getClassName(), element.getMethodName(), element.getLineNumber()));
        }
        return result.toString();
    }
}
