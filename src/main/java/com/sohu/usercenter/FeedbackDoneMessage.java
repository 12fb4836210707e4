/*
 * Holds one public integer code and no behavior.
 */
package com.sohu.usercenter;

public class FeedbackDoneMessage {
    public int code;
}
