package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the plugins that support the Android platform with an engine, in the form the Flutter
 * tool generates.
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  /**
   * Plugins are added in this order, each in its own try. A plugin whose constructor or
   * registration throws is logged and skipped, and the rest still register. Only Exception is
   * caught, so an Error, such as a missing class, still propagates out of this method.
   */
  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new dravarix.DravaRixPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin dravarix, dravarix.DravaRixPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new app.passport.PassportPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_passport, app.passport.PassportPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new push.PushPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_jiguang_push, push.PushPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new pelvatec.PelvaTecPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_native_migration, pelvatec.PelvaTecPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new flutter.share.ShareVideoPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_share_sohu_video, flutter.share.ShareVideoPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.telvira.spotlight.flutter_spot_light.FlutterSpotLightPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_spot_light, com.telvira.spotlight.flutter_spot_light.FlutterSpotLightPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new share.UmengSharePlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_umeng, share.UmengSharePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.telvira.common.mptc_common.MptcCommonPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin mptc_common, com.telvira.common.mptc_common.MptcCommonPlugin", e);
    }
  }
}
