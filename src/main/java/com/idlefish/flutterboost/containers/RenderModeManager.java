/*
 * Swaps a FlutterView between its live surface and a bitmap snapshot shown in an overlay
 * ImageView. switchView first makes sure the view has the overlay and its background colour. It
 * then either shows the surface and schedules the overlay's hiding, or fills the overlay with the
 * engine's current frame and schedules the surface's hiding. Each call takes a new token from the
 * shared counter and stores it per view in viewTokens. A delayed hide acts only if its token is
 * still the stored one, so the latest switch on a view wins.
 */
package com.idlefish.flutterboost.containers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RenderModeManager {

    private static final String TAG = "RenderModeManager";

    /**
     * Overlay per view, keyed by viewKey and held weakly; prepareView makes a new overlay when the
     * reference has been cleared.
     */
    private static final Map<String, WeakReference<ImageView>> imageViews = new HashMap<>();
    /**
     * Latest token issued per view key, read by the delayed hide callbacks to decide whether they
     * still apply.
     */
    private static final Map<String, Integer> viewTokens = new HashMap<>();
    private static Integer counter = 0;

    private static int backgroundColor = Color.WHITE;
    private static boolean imageViewEnabled = true;

    public static void switchView(FlutterView view, String debugTag, boolean isShowSurfaceView) {
        // Example: calls A (snapshot, token 5) then B (surface, token 6) within 200 ms on one
        // view. A's hideSurfaceView finds 6, not 5, and leaves the surface visible, while B's
        // hideImageView finds 6 and hides the overlay.
        int token = counter + 1;
        counter = token;

        prepareView(view, debugTag);

        Bitmap bitmap = null;
        // The snapshot is taken only when switching away from the surface and an engine is
        // attached; otherwise bitmap stays null and the overlay is given no image.
        FlutterEngine engine = view.getAttachedFlutterEngine();
        if (!isShowSurfaceView && engine != null) {
            bitmap = engine.getRenderer().getBitmap();
        }

        try {
            // The surface view is read from FlutterView's private field by reflection; if that
            // fails, the stack trace is printed and neither view is toggled, although prepareView
            // has already run.
            Field surfaceView = FlutterView.class.getDeclaredField("flutterSurfaceView");
            surfaceView.setAccessible(true);
            FlutterSurfaceView flutterSurfaceView = (FlutterSurfaceView) surfaceView.get(view);

            WeakReference<ImageView> imageViewWeakReference = imageViews.get(viewKey(view));
            ImageView imageView = imageViewWeakReference != null ? imageViewWeakReference.get() : null;

            if (isShowSurfaceView) {
                viewTokens.put(viewKey(view), token);
                if (imageView != null) {
                    // For these 200 ms both views are visible, with the overlay on top still
                    // showing its snapshot.
                    view.postDelayed(() -> hideImageView(token, view, imageView, debugTag), 200);
                }

                flutterSurfaceView.setVisibility(View.VISIBLE);
                Log.e(TAG, debugTag + " flutterSurfaceView VISIBLE");
                return;
            }

            // 这时候把imageView显示
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
                Log.e(TAG, debugTag + " imageView VISIBLE");
            }

            // 延迟隐藏flutterSurfaceView
            viewTokens.put(viewKey(view), token);
            view.postDelayed(() -> hideSurfaceView(token, view, flutterSurfaceView, debugTag), 200);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Two views with equal hash codes share the same map entries.
     */
    private static String viewKey(FlutterView view) {
        return view.hashCode() + "";
    }

    /**
     * Always surface, whatever container is passed.
     */
    public static RenderMode getRenderMode(FlutterViewContainer container) {
        return RenderMode.surface;
    }

    private static void hideImageView(Integer token, FlutterView view, ImageView imageView, String debugTag) {
        Integer tag = viewTokens.get(viewKey(view));
        if (token.equals(tag)) {
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.GONE);
            Log.e(TAG, debugTag + " imageView GONE");
        }
    }

    private static void hideSurfaceView(Integer token, FlutterView view, FlutterSurfaceView flutterSurfaceView, String debugTag) {
        Integer tag = viewTokens.get(viewKey(view));
        if (token.equals(tag)) {
            flutterSurfaceView.setVisibility(View.INVISIBLE);
            Log.e(TAG, debugTag + " flutterSurfaceView INVISIBLE");
        }
    }

    /**
     * The overlay is added once per view and brought to front so it draws above the surface view;
     * the background is set to backgroundColor, white unless changed, on every call.
     */
    private static void prepareView(FlutterView view, String debugTag) {
        if (imageViewEnabled) {
            String key = viewKey(view);
            WeakReference<ImageView> existing = imageViews.get(key);
            if (existing == null || existing.get() == null) {
                ImageView imageView = new ImageView(view.getContext());
                view.addView(imageView);
                imageView.bringToFront();
                imageViews.put(key, new WeakReference<>(imageView));
            }
        }
        if (backgroundColor != Color.WHITE) {
            view.setBackgroundColor(backgroundColor);
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Takes effect from the next switchView call, for every view.
     */
    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public static void setImageViewEnabled(boolean enabled) {
        imageViewEnabled = enabled;
    }
}
