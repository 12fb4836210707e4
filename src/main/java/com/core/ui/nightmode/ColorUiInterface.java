/*
 * Contract for views that re-apply their colors when ColorUiUtil.changeTheme walks the view tree.
 */
package com.core.ui.nightmode;

import android.content.res.Resources;
import android.view.View;

/**
 * 可随主题（日间/夜间）切换颜色的 View
 */
public interface ColorUiInterface {

    View getView();

    void setTheme(Resources.Theme theme);
}
