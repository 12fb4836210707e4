/*
 * Provides geometry helpers for three-finger touch gestures. findClosestPointerPair finds which
 * two of pointers 0, 1 and 2 are nearest each other and returns a constant naming the third, the
 * apex. getApexDistance and getApexAngle then measure the vector from that apex to the midpoint of
 * the other two. Every method except getPointerDistance reads pointer indices 0 to 2, so the event
 * must carry at least three pointers.
 */
package tv.danmaku.ijk.media.video.utils;

import android.graphics.PointF;
import android.view.MotionEvent;

public final class MotionEventUtils {

    /**
     * Each constant names the apex pointer, the one left out of the closest pair. For example,
     * APEX_POINTER_2 means pointers 0 and 1 are closest.
     */
    public static final int APEX_POINTER_2 = 601;
    public static final int APEX_POINTER_1 = 602;
    public static final int APEX_POINTER_0 = 603;

    private MotionEventUtils() {
        throw new AssertionError();
    }

    public static int findClosestPointerPair(MotionEvent event) {
        float d01 = getPointerDistance(event, 0, 1);
        float d02 = getPointerDistance(event, 0, 2);
        // For pointers at (0,0), (2,0) and (1,10): d01 is 2, and d02 and d12 are about 10.05, so
        // the apex is pointer 2.
        float d12 = getPointerDistance(event, 2, 1);

        float min = Math.min(d01, Math.min(d02, d12));

        // On a tie the pairs are checked in the order 01, 02, 12, so the earlier pair wins.
        if (min == d01) {
            return APEX_POINTER_2;
        } else if (min == d02) {
            return APEX_POINTER_1;
        } else if (min == d12) {
            return APEX_POINTER_0;
        }

        // Reached only when no distance equals the minimum. That happens when a coordinate is NaN,
        // since Math.min then returns NaN and NaN equals nothing.
        return -1;
    }

    public static float getApexDistance(MotionEvent event, int apexPointerIndex) {
        float x, y;
        // The vector runs from the apex to the midpoint of the other two pointers. With the points
        // above, the midpoint is (1,0) and the apex is (1,10), giving (0,-10) and a distance of
        // 10.
        if (APEX_POINTER_2 == apexPointerIndex) {
            x = ((event.getX(0) + event.getX(1)) / 2) - event.getX(2);
            y = ((event.getY(0) + event.getY(1)) / 2) - event.getY(2);
        } else if (APEX_POINTER_1 == apexPointerIndex) {
            x = ((event.getX(0) + event.getX(2)) / 2) - event.getX(1);
            y = ((event.getY(0) + event.getY(2)) / 2) - event.getY(1);
        } else if (APEX_POINTER_0 == apexPointerIndex) {
            x = ((event.getX(2) + event.getX(1)) / 2) - event.getX(0);
            y = ((event.getY(2) + event.getY(1)) / 2) - event.getY(0);
        } else {
            // Any other index, such as -1 from findClosestPointerPair, falls back to the straight
            // distance between pointers 0 and 1.
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        }

        return (float) Math.sqrt(x * x + y * y);
    }

    public static float getPointerDistance(MotionEvent event, int pointerIndex0, int pointerIndex1) {
        float x = event.getX(pointerIndex0) - event.getX(pointerIndex1);
        float y = event.getY(pointerIndex0) - event.getY(pointerIndex1);

        return (float) Math.sqrt(x * x + y * y);
    }

    public static void computeCentroid(PointF out, MotionEvent event) {
        float sumX = event.getX(0) + event.getX(1) + event.getX(2);
        float sumY = event.getY(0) + event.getY(1) + event.getY(2);
        // The result goes into the caller's PointF, which is overwritten with the mean of the
        // three pointers.
        out.set(sumX / 3, sumY / 3);
    }

    public static float getApexAngle(MotionEvent event, int apexPointerIndex) {
        float x, y;
        if (APEX_POINTER_2 == apexPointerIndex) {
            x = ((event.getX(0) + event.getX(1)) / 2) - event.getX(2);
            y = ((event.getY(0) + event.getY(1)) / 2) - event.getY(2);
        } else if (APEX_POINTER_1 == apexPointerIndex) {
            x = ((event.getX(0) + event.getX(2)) / 2) - event.getX(1);
            y = ((event.getY(0) + event.getY(2)) / 2) - event.getY(1);
        } else if (APEX_POINTER_0 == apexPointerIndex) {
            x = ((event.getX(2) + event.getX(1)) / 2) - event.getX(0);
            y = ((event.getY(2) + event.getY(1)) / 2) - event.getY(0);
        } else {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        }
        // atan2 gives an angle from -180 to 180 degrees, measured from the positive X axis. Screen
        // Y grows downward, so the (0,-10) example gives -90, meaning the midpoint is straight
        // above the apex.
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

}
