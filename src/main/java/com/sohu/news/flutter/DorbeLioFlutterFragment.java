/*
 * Flutter fragment that tells a registered listener when its engine has been configured, so the
 * hosting activity can register method channels and plugins on that engine.
 */
package com.sohu.news.flutter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;

public class DorbeLioFlutterFragment extends FlutterFragment {
    private FlutterFragmentListener listener;

    public interface FlutterFragmentListener {
        void onEngineConfigured(FlutterEngine flutterEngine);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        if (listener != null) {
            listener.onEngineConfigured(flutterEngine);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(FlutterFragmentListener listener) {
        this.listener = listener;
    }
}
