package com.sohu.mobile.flutter

import com.telvira.common.mptc_common.AndroidEndActivity

/**
 * The app's FlutterBoost container: the activity FlutterInitOption gives FlutterModule for Flutter
 * routes opened as pages.
 */
class SMFlutterActivity : AndroidEndActivity()
