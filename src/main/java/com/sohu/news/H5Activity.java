package com.sohu.news;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;

/**
 * A web page opened through the news/h5 route: the page of BaseWebActivity, with the "url" extra
 * as the address when "WEB_URL" is absent and "spmB" as the page's tracking part when given.
 */
@Action(path = "sohu://com.sohu.mobile/news/h5")
public class H5Activity extends BaseWebActivity {
    @Extra
    public String spmB;
    @Extra
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first, so spmB and url are filled before anything reads them.
        Actions.inject(this);
        if (!TextUtils.isEmpty(spmB)) {
            // Set before super.onCreate so the parent already sees this value when it starts.
            SPM_B = spmB;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUrl() {
        String webUrl = super.getUrl();
        // An empty WEB_URL falls back to the url extra, the same as a missing one.
        return TextUtils.isEmpty(webUrl) ? url : webUrl;
    }
}
