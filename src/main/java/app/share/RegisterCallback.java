package app.share;

/**
 * Receives the registration state after SohuVideoShare.register returns, including on its early exits.
 */
public interface RegisterCallback {
    void onResult(boolean authenticated);
}
