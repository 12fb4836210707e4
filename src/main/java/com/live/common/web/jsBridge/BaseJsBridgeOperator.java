/*
 * Single callback that receives a raw message string from a web page.
 */
package com.live.common.web.jsBridge;

public interface BaseJsBridgeOperator {

    void messageFromWeb(String message);

}
