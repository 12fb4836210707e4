/*
 * Holds one static string constant, module_name, used as a module label.
 */
package com.telvira.spotlight.flutter_spot_light;

public final class FlutterSpotLightGStrings {

    public static final String module_name = "短内容";

}
