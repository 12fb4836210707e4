/*
 * A plain container: each constructor chains to the three-argument one, which inflates
 * homepage_express_view into this RelativeLayout. The class adds no behaviour beyond that
 * inflation, and everything it shows comes from that layout.
 */
package com.sohu.mainpage.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sohu.mainpage.R;

public class HomePageExpressView extends RelativeLayout {

    private Context mContext;

    public HomePageExpressView(Context context) {
        this(context, null);
    }

    public HomePageExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.homepage_express_view, this);
    }

}
