/*
 * Builds an id from the current epoch milliseconds followed by five random digits, each from 0 to
 * 8.
 */
package com.core.utils;

import java.util.Random;

public class SessionUtils {

    public static String generateSessionId() {
        StringBuilder sb=new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        for (int i=0;i<5;i++){
            sb.append(String.valueOf(new Random().nextInt(9)));
        }
        return sb.toString();
    }
}
