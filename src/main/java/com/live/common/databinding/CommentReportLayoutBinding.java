/*
 * Holds typed references into the comment_report_layout tree: a ColorLinerLayout root, four
 * ColorTextView children and one ReportItemGroup. Both inflate overloads inflate the layout and
 * pass it to bind. bind resolves the five children in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. The binding only caches
 * these references and keeps no other state.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;
import com.live.common.widget.report.ReportItemGroup;

public final class CommentReportLayoutBinding implements ViewBinding {
    @NonNull
    private final ColorLinerLayout rootView;

    @NonNull
    public final ColorTextView crlCancel;

    @NonNull
    public final ColorTextView crlReport;

    @NonNull
    public final ReportItemGroup crlReportGroup;

    @NonNull
    public final ColorTextView crlTip1;

    @NonNull
    public final ColorTextView crlTip2;

    private CommentReportLayoutBinding(@NonNull ColorLinerLayout rootView,
            @NonNull ColorTextView crlCancel, @NonNull ColorTextView crlReport,
            @NonNull ReportItemGroup crlReportGroup, @NonNull ColorTextView crlTip1,
            @NonNull ColorTextView crlTip2) {
        this.rootView = rootView;
        this.crlCancel = crlCancel;
        this.crlReport = crlReport;
        this.crlReportGroup = crlReportGroup;
        this.crlTip1 = crlTip1;
        this.crlTip2 = crlTip2;
    }

    @Override
    @NonNull
    public ColorLinerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout_ attributes
        // against, and the returned view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the inflated root itself and not the
        // parent, and that root is what bind needs. A requested attach goes through
        // parent.addView, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.comment_report_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentReportLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.crl_cancel;
            // The element type comes from the assignment target. A view with this id but of
            // another class fails here with ClassCastException instead of yielding null.
            ColorTextView crlCancel = ViewBindings.findChildViewById(rootView, id);
            if (crlCancel == null) {
                break missingId;
            }

            id = R.id.crl_report;
            ColorTextView crlReport = ViewBindings.findChildViewById(rootView, id);
            if (crlReport == null) {
                break missingId;
            }

            id = R.id.crl_report_group;
            ReportItemGroup crlReportGroup = ViewBindings.findChildViewById(rootView, id);
            if (crlReportGroup == null) {
                break missingId;
            }

            id = R.id.crl_tip_1;
            ColorTextView crlTip1 = ViewBindings.findChildViewById(rootView, id);
            if (crlTip1 == null) {
                break missingId;
            }

            id = R.id.crl_tip_2;
            ColorTextView crlTip2 = ViewBindings.findChildViewById(rootView, id);
            if (crlTip2 == null) {
                break missingId;
            }

            // The root must be a ColorLinerLayout, or this cast throws.
            return new CommentReportLayoutBinding((ColorLinerLayout) rootView, crlCancel, crlReport,
                    crlReportGroup, crlTip1, crlTip2);
        }
        // Reached only through a break. getResourceName turns the saved int id into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
