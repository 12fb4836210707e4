/*
 * Builds request identifiers and encoded tokens from the current millisecond time and random
 * digits. generateRequestId yields a 16-character id, and encodeWithTimestamp turns a given or
 * freshly generated id into a Base64 token.
 */
package com.core.network.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.util.Random;

public class CommonUtils {


    public static final String REQUEST_ID = "requestId";

    /**
     * 生成16位requestId：当前毫秒时间戳，不足16位时以随机数字补齐，超出16位时截取前16位
     */
    public static String generateRequestId(){
        String result = String.valueOf(System.currentTimeMillis());
        int index = result.length();
        if (index < 16){
            for (int j = 0; j < 16 - index; j++) {
                result += new Random().nextInt(9);
            }
        }

        if(index > 16){
            result = result.substring(0, 16);
        }

        return result;
    }

    public static String encodeWithTimestamp(String requestId){
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(requestId)) {
            // 先生成随机id
            requestId = generateRequestId();
        }
        int len = requestId.length();
        // The token is the current millis, then the id's last five characters, then a random
        // 0–999. This needs an id of at least five characters; a generated id has 16.
        String finalToken = currentTime + requestId.substring(len - 5) + new Random().nextInt(1000);
        return Base64.encodeToString(finalToken.getBytes(), Base64.NO_WRAP);
    }

}
