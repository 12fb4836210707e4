/*
 * A section header row that inflates its own layout into itself, binds its child views in
 * onFinishInflate, and exposes setters that show, hide or restyle the top strip, divider, icon,
 * title, more button and bottom strip. Each setter first checks that its view has been bound and
 * otherwise returns without effect. So calls made before onFinishInflate has run change nothing.
 * showPageBtn fills the more button from a HomepageButton bean and makes a tap open the h5 route
 * with that bean's URL.
 */
package com.sohu.mainpage.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.core.utils.ImageLoader;
import com.live.common.bean.mainpage.MainPageItemBean;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;

public class PlateHeader extends RelativeLayout {

    private View divider, top, bottom;
    private ImageView icon, moreIcon, moreImg;
    private TextView title, moreText;
    private LinearLayout moreBtn;
    /**
     * Stored by setListener. This is the nested no-argument OnClickListener declared at the end of
     * this class, not View.OnClickListener.
     */
    private OnClickListener listener;

    public PlateHeader(Context context) {
        this(context, null);
    }

    public PlateHeader(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlateHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's views are added as children of this header. That is
        // why onFinishInflate can find them with this view's own findViewById.
        LayoutInflater.from(context).inflate(R.layout.main_page_item_plate_header, this, true);
    }

    public void hideBottom() {
        if (null == bottom) {
            return;
        }
        bottom.setVisibility(GONE);
    }

    public void hideDivider() {
        if (null == divider) {
            return;
        }
        divider.setVisibility(GONE);
    }

    public void hideMoreBtn() {
        if (null == moreBtn) {
            return;
        }
        moreBtn.setVisibility(GONE);
    }

    public void hidePageBtn() {
        if (null == moreBtn) {
            return;
        }
        moreBtn.setVisibility(GONE);
    }

    public void hideTop() {
        if (null == top) {
            return;
        }
        top.setVisibility(GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        View root = findViewById(R.id.main_page_plate_header_root);
        if (null != root) {
            // Setting any click listener also makes the root clickable, so taps on the header
            // background stop at this view.
            root.setOnClickListener(view -> {

            });
        }

        // The child views are looked up only here. Until this runs, every field stays null and
        // every show, hide and set method is a no-op.
        divider = findViewById(R.id.main_page_header_divider);

        top = findViewById(R.id.main_page_header_top);

        icon = findViewById(R.id.main_page_header_icon);

        title = findViewById(R.id.main_page_header_tile);
        moreBtn = findViewById(R.id.main_page_header_more_btn);

        moreIcon = findViewById(R.id.main_page_header_more_icon);
        moreText = findViewById(R.id.main_page_header_more_text);

        moreImg = findViewById(R.id.main_page_header_more_img);

        bottom = findViewById(R.id.main_page_header_bottom);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setMoreImg(@DrawableRes int resId) {
        if (null == moreImg) {
            return;
        }
        moreImg.setImageResource(resId);
    }

    public void setMoreText(CharSequence text) {
        if (null == moreText) {
            return;
        }
        moreText.setText(text);
    }

    public void setMoreTextColor(@ColorInt int colorId) {
        if (null == moreText) {
            return;
        }
        // The value goes straight to setTextColor, so it must be a resolved ARGB color, not a
        // color resource id; setTitleColor follows the same rule.
        moreText.setTextColor(colorId);
    }

    public void setTextSize(float size) {
        if (null == title) {
            return;
        }
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        title.setTextSize(size);
    }

    public void setTitle(CharSequence text) {
        if (null == title) {
            return;
        }
        title.setText(text);
    }

    public void setTitleColor(int colorId) {
        if (null == title) {
            return;
        }
        title.setTextColor(colorId);
    }

    public void showBottom() {
        if (null == bottom) {
            return;
        }
        bottom.setVisibility(VISIBLE);
    }

    public void showDivider() {
        if (null == divider) {
            return;
        }
        divider.setVisibility(VISIBLE);
    }

    public void showIcon(boolean isShow) {
        if (null == icon) {
            return;
        }
        // Passing false uses GONE rather than INVISIBLE, so the icon also gives up its space in
        // the row.
        icon.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Shows the button as it is; showPageBtn also fills in its icon, text and link.
     */
    public void showMoreBtn() {
        if (null == moreBtn) {
            return;
        }
        moreBtn.setVisibility(VISIBLE);
    }

    /**
     * Only moreBtn is null-checked; moreIcon and moreText are used as found by onFinishInflate.
     */
    public void showPageBtn(MainPageItemBean.HomepageButton homepageButton) {
        if (null == moreBtn) {
            return;
        }
        moreBtn.setVisibility(VISIBLE);
        // TextUtils.isEmpty is true for both null and "", so either value hides the icon instead
        // of loading an image.
        if (!TextUtils.isEmpty(homepageButton.getIcon())) {
            moreIcon.setVisibility(VISIBLE);
            ImageLoader.loadImageUrl(getContext(), homepageButton.getIcon(), moreIcon);
        } else {
            moreIcon.setVisibility(GONE);
        }
        moreText.setText(homepageButton.getTitle());
        // This replaces any earlier click listener on the button. The URL is read from the bean
        // when the tap happens, not when this method runs.
        moreBtn.setOnClickListener(view -> {
            Actions.build("sohu://com.sohu.mobile/news/h5")
                    .withString("WEB_URL", homepageButton.getUrl())
                    .navigationWithoutResult();
        });
    }

    public void showTop() {
        if (null == top) {
            return;
        }
        top.setVisibility(VISIBLE);
    }

    /**
     * Inside this class this name hides the inherited View.OnClickListener, and its onClick takes
     * no view argument.
     */
    public interface OnClickListener {

        void onClick();
    }
}
