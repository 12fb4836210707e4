// Stand-in for FlutterBoost's container type: an activity or fragment showing one Flutter page (a URL with params).
package com.idlefish.flutterboost.containers;

import android.app.Activity;

import java.util.Map;

/**
 * Declares fewer methods than FlutterBoost's interface.
 */
public interface FlutterViewContainer {
    Activity getContextActivity();

    String getUrl();

    Map<String, Object> getUrlParams();

    String getUniqueId();

    void finishContainer(Map<String, Object> result);
}
