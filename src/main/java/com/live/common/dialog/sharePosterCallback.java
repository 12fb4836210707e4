package com.live.common.dialog;

/** Told by the poster share sheet when its save entry is picked. */
public interface sharePosterCallback {
    /**
     * Called when the user picks save; the implementer does the saving.
     */
    void onSavePic();
}
