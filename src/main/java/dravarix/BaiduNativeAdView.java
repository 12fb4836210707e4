/*
 * Builds the Android view behind a Flutter platform view that shows one native feed ad from the
 * Baidu SDK: a rounded card with a title-and-logo header above an image. The constructor lays the
 * views out hidden, starts loadAd, applies the initial theme and listens on the flutter_baidu_view
 * channel for setTheme. When the SDK returns ads, the first is kept in nativeResponse. showAd then
 * fills the title and image, reveals the card and wires click handling, and Dart is told the
 * height is 214. dispose only drops the stored response.
 */
package dravarix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Collections;
import java.util.List;

import coil.Coil;
import coil.request.ImageRequest;

public final class BaiduNativeAdView implements PlatformView {
    public final Context context;
    public final BinaryMessenger messenger;
    public final String adId;
    /**
     * The channel name is a fixed string, not derived from a view id. It carries setTheme in and
     * onAdHeightChanged out.
     */
    public final MethodChannel channel;
    public final FrameLayout container;
    public final LinearLayout headerRow;
    public final TextView titleView;
    public final ImageView logoView;
    public final ImageView imageView;
    public final String theme;
    /**
     * Set from the first ad of a successful load and cleared by dispose. showAd copies it into a
     * local, so its click lambda keeps that response.
     */
    public NativeResponse nativeResponse;

    public BaiduNativeAdView(Context context, BinaryMessenger messenger, String adId, String theme) {
        this.context = context;
        this.messenger = messenger;
        this.adId = adId;
        this.theme = theme;

        channel = new MethodChannel(messenger, "flutter_baidu_view");
        container = new FrameLayout(context);
        // The card is 214 dp tall: the 40 dp header plus the 174 dp image. This is also the height
        // reported to Dart after a load.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dpToPx(214)
        );
        containerParams.leftMargin = dpToPx(13);
        containerParams.topMargin = dpToPx(24);
        containerParams.rightMargin = dpToPx(13);
        containerParams.bottomMargin = dpToPx(16);
        container.setLayoutParams(containerParams);
        GradientDrawable containerBackground = new GradientDrawable();
        containerBackground.setCornerRadius(dpToPx(4));
        container.setBackground(containerBackground);
        container.setClipToOutline(true);
        // Hidden until showAd runs, so a failed or empty load leaves nothing visible.
        container.setVisibility(View.GONE);

        headerRow = new LinearLayout(context);
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dpToPx(40)
        );
        headerRow.setLayoutParams(headerParams);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);

        titleView = new TextView(context);
        // Width 0 with weight 1 gives the title whatever space the logo leaves. With one line and
        // an end ellipsis, a long title is cut instead of pushing the logo out.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        );
        titleParams.leftMargin = dpToPx(13);
        titleParams.rightMargin = dpToPx(8);
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(16f);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        logoView = new ImageView(context);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
                dpToPx(47),
                dpToPx(22)
        );
        logoParams.rightMargin = dpToPx(10);
        logoView.setLayoutParams(logoParams);
        logoView.setImageResource(AdResourceIds.logoDrawableId);
        logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        imageView = new ImageView(context);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dpToPx(174)
        );
        // Offset by the 40 dp header height, so the image starts just below the header inside the
        // card.
        imageParams.topMargin = dpToPx(40);
        imageView.setLayoutParams(imageParams);
        GradientDrawable imageBackground = new GradientDrawable();
        // Only the bottom corners are rounded; the header row covers the top.
        imageBackground.setCornerRadii(new float[]{0f, 0f, 0f, 0f, dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
        imageView.setBackground(imageBackground);
        imageView.setClipToOutline(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        headerRow.addView(titleView);
        headerRow.addView(logoView);
        container.addView(imageView);
        container.addView(headerRow);

        loadAd();
        applyTheme(theme);

        // Only setTheme is acted on. A missing theme argument falls back to light.
        channel.setMethodCallHandler((call, result) -> {
            if ("setTheme".equals(call.method)) {
                String newTheme = (String) call.argument("theme");
                if (newTheme == null) {
                    newTheme = "light";
                }
                applyTheme(newTheme);
                result.success(null);
            }
        });
    }

    /**
     * Passes the clicked view to the response's handleClick.
     */
    private static void handleAdClick(NativeResponse response, View view) {
        response.handleClick(view);
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {
        // Only clears the stored response. The container, its listeners and the channel handler
        // are not touched here.
        nativeResponse = null;
    }

    /**
     * The match is exact and case-sensitive, so Light, dark or null all select the dark colours.
     * Only the header background and the logo tint change; the title colour stays as it is.
     */
    public final void applyTheme(String theme) {
        System.out.println("applyTheme:" + theme);

        if ("light".equals(theme)) {
            headerRow.setBackgroundColor(Color.parseColor("#F5F5F5"));
            logoView.setColorFilter(Color.parseColor("#666666"));
        } else {
            headerRow.setBackgroundColor(Color.parseColor("#222327"));
            logoView.setColorFilter(Color.parseColor("#999999"));
        }
    }

    /**
     * Scales by display density and truncates toward zero. For example, at density 2.75, 13 dp
     * gives 35.75, which becomes 35 px.
     */
    public final int dpToPx(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    public final void loadAd() {
        // A new manager is made on each call, using the ad unit id from the factory's creation
        // params, which is the empty string if none was given.
        BaiduNativeManager nativeManager = new BaiduNativeManager(context, adId);
        nativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                // A null or empty list is only logged, and the card stays hidden.
                if (ads == null || ads.isEmpty()) {
                    System.out.println("百度广告为空");
                    return;
                }
                // Only the first ad is used; any others in the list are ignored.
                nativeResponse = ads.get(0);
                if (nativeResponse != null) {
                    showAd();
                    // Sent only after a non-null ad is shown. The 214 is the card's dp height and
                    // excludes its 24 dp top and 16 dp bottom margins.
                    channel.invokeMethod("onAdHeightChanged", Collections.singletonMap("height", 214));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                System.out.println("加载百度广告失败: " + code + " " + message);
            }

            @Override
            public void onNoAd(int code, String message) {
                System.out.println("加载百度广告 onNoAd: " + code + " " + message);
            }

            // These SDK callbacks must be implemented but need no action here.
            @Override
            public void onLpClosed() {
            }
            
            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }
        });
    }

    public final void showAd() {
        // Read into a local once, so the null check and the click lambda use the same response
        // even if dispose clears the field later.
        NativeResponse response = nativeResponse;
        if (response == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        titleView.setText(response.getTitle());
        // Coil loads the ad's image URL into imageView, and the centre-crop scale type fills the
        // 174 dp area.
        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(response.getImageUrl()).target(imageView).build());

        // Registers the whole card with the SDK using a listener that ignores every event. A click
        // on the card is then forwarded through handleAdClick.
        response.registerViewForInteraction(container, new NoopAdInteractionListener());
        container.setOnClickListener(view -> handleAdClick(response, view));
    }
}
