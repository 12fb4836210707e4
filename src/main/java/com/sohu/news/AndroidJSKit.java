package com.sohu.news;

/**
 * What an article or blog page's script calls on the object added as "AndroidJSKit": image
 * positions, the content height and video positions (a JSON array of {x, y, width, height}).
 */
public interface AndroidJSKit {
    void getImagePositionInfo(int[] top, int[] height, int[] width);

    void resize(float contentHeight);

    void getVideoPositionInfo(String data);

    /**
     * Default no-ops, so implementers only override the page messages they handle.
     */
    default void onJsMessage(String msg, int[] responseIds) {
    }

    default void getPositionInfo(String data, int[] positions) {
    }
}
