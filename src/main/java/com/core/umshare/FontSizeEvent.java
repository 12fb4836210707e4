/*
 * Event that carries a chosen font-size progress value to EventBus subscribers.
 */
package com.core.umshare;

public class FontSizeEvent {
    public int fontSize;
}
