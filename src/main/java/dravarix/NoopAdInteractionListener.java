/*
 * Fills the SDK's interaction listener with empty methods. showAd passes it when registering the
 * card, so exposure, status and click callbacks are dropped.
 */
package dravarix;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class NoopAdInteractionListener implements NativeResponse.AdInteractionListener {
    @Override
    public void onADExposed() {
    }

    @Override
    public void onADExposureFailed(int code) {
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdUnionClick() {
    }
}
