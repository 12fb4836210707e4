/*
 * A TextView that always allows text selection. It has a switch that stops the selection action
 * menu from appearing, and optional inter-word justification on Android O and later.
 */
package com.core.ui.advancetext;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * 可选择文字的 TextView：可两端对齐，可禁止选择文字时弹出的操作菜单
 */
public class SelectableTextView extends TextView {

    private boolean forbiddenActionMenu;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false from onCreateActionMode cancels the action mode, so no menu
                // shows while the switch is on; otherwise the default menu appears.
                return !forbiddenActionMenu;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public void setTextJustify(boolean justify) {
        // Justification mode exists only from API 26 onward, so on older devices the call does
        // nothing and text keeps its default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(justify ? LineBreaker.JUSTIFICATION_MODE_INTER_WORD : LineBreaker.JUSTIFICATION_MODE_NONE);
        }
    }

    public void setForbiddenActionMenu(boolean forbidden) {
        forbiddenActionMenu = forbidden;
    }
}
