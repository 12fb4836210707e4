/*
 * Shows a pull-to-refresh header that can follow a finished refresh with a one-off tip line. The
 * caller queues the tip with showTip or showUpdateCount, which set hasNewContent. onPulling shows
 * the holder with the loading image and hint, onReleased switches the hint to the refreshing text,
 * and onFinish resets the hint. When a tip is queued, onFinish also hides the holder, animates the
 * tip in and returns 800 so the layout waits before closing. The flag is cleared at that point, so
 * each queued tip shows only once.
 */
package com.live.common.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.utils.AnimateUtils;
import com.core.utils.ImageLoader;
import com.live.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 带提示语的刷新头
 */
public class TipRefreshHeader implements RefreshHeader {

    private static final String PULL_HINT = "下拉刷新" ;
    private static final String REFRESHING_HINT = "正在刷新" ;

    /**
     * Kept so onFinish can pass it to AnimateUtils when it animates the tip in.
     */
    private Context context ;
    private View rootView;
    private LinearLayout holderLayout ;
    private TextView tipText;
    private ImageView loadingImage;
    private TextView refreshText ;
    //记录是否需要展示动画
    private boolean hasNewContent = false ;

    public TipRefreshHeader(Context context) {
        this.context = context ;
        // Inflated with a null parent, so the layout's root layout_ attributes are not applied
        // until the refresh layout adds the view.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_tip_refresh_header,null);
        holderLayout = rootView.findViewById(R.id.layout_refresh_header_holder);
        tipText = rootView.findViewById(R.id.layout_refresh_header_tip);
        loadingImage = rootView.findViewById(R.id.layout_refresh_header_image);
        refreshText = rootView.findViewById(R.id.layout_refresh_header_text);

        // The loading image is set once here and is not touched again by the callbacks.
        ImageLoader.loadImageResNoCache(context,R.drawable.loading_header_3x,loadingImage);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Reset before the branch, so both the tip path and the plain path leave the hint ready
        // for the next pull.
        refreshText.setText(PULL_HINT);
        if(hasNewContent){
            // Cleared at once, so a later refresh with no new showTip or showUpdateCount call
            // takes the plain path.
            hasNewContent = false ;
            holderLayout.setVisibility(View.GONE);
            AnimateUtils.showHorizontal(context,tipText);
            // Asks the layout to wait 800ms before closing the header, which leaves time for the
            // tip to be seen.
            return 800 ;
        }
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
       refreshText.setText(REFRESHING_HINT);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public @NonNull SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public @NonNull View getView() {
        return rootView;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
       // Called on every pull, which brings the holder back after an onFinish that hid it to show
       // a tip.
       holderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示提示语
     * @param content 提示语内容
     */
    public void showTip(String content){
        tipText.setText(content);
        // Only queues the tip; the text becomes visible at the next onFinish, not here.
        hasNewContent = true ;
    }

    /**
     * 显示更新的内容
     * @param counts count
     */
    public void showUpdateCount(int counts){
        // For example, a counts of 5 gives "为您更新5条新内容"; the number is inserted as it is, so 0 or a
        // negative value still produces a message.
        String  text = "为您更新" + counts +"条新内容";
        tipText.setText(text);
        hasNewContent = true ;
    }
}
