/*
 * Runs the app's Flutter interface using FlutterActivity's default behaviour, unchanged.
 */
package com.sohu.mobile;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {
}
