package com.telvira.flutter_view_point.containers;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that shows a Flutter page on a cached engine.
 */
public class FlutterViewPointFragment  extends FlutterBoostFragment {

    //通过newInstance 创建一个fragment 实例
    public static FlutterViewPointFragment newInstance(String os, String brand, String appVersion,String appId,String suv) {
        // These five values reach the Flutter page as url parameters of the fixed route below.
        Map<String, Object> params = new HashMap<>();
        params.put("os", os);
        params.put("brand", brand);
        params.put("appVersion", appVersion);
        params.put("appId", appId);
        params.put("suv", suv);
        CachedEngineFragmentBuilder fragmentBuilder = new CachedEngineFragmentBuilder(FlutterViewPointFragment.class).url("sohu://com.telvira.view_point/tab").urlParams(params);
        // The builder was given this class, so its result can be cast back to it.
        return (FlutterViewPointFragment) fragmentBuilder.build();
    }
}
