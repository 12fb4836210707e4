package app.share;

/**
 * Told whether registering with the video app succeeded.
 */
public interface RegisterCallback {
    /**
     * ret is true only when registering with the video app succeeded.
     */
    void onResult(boolean ret);
}
