/*
 * Callbacks for a long-running operation: a start signal, string progress updates, and a string
 * success or failure result.
 */
package com.live.common.util.trim;

public interface VideoTrimCompressListener {
    void onStart();

    void onSuccess(String result);

    void onFailure(String result);

    void onProgress(String progress);
}
