// Stand-in for Baidu Mobads' feed ad: the stand-in loads none, so nothing implements it.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getImageUrl();

    void recordImpression(View view);

    void handleClick(View view);

    void registerViewForInteraction(View view, AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
