package com.sohu.mainpage.shortvideo.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The camera preview of the record screen; it keeps the open camera and, when it has a preview
 * size, measures itself to the preview's aspect ratio across its full width.
 */
public class FocusSurfaceView extends SurfaceView {
    private Camera camera;

    public FocusSurfaceView(Context context) {
        super(context);
    }

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // This relayout lets onMeasure pick up the new camera's preview size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Camera.Size size = null;
        try {
            size = camera == null ? null : camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            // a released camera has no parameters; keep the measured size
        }
        // With no camera or a zero side, the size from super is kept, which also avoids dividing
        // by zero. With width 1080 and a 1920x1080 preview, the height becomes 1920.
        if (size != null && size.width > 0 && size.height > 0) {
            int width = getMeasuredWidth();
            // The preview size is given in landscape, the screen is portrait.
            setMeasuredDimension(width, width * size.width / size.height);
        }
    }
}
