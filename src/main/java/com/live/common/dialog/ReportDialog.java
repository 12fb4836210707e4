/*
 * Builds a bottom-anchored report dialog from a list of reasons. show inflates the layout and
 * feeds the items to a ReportItemGroup; each selection updates selectedIndex and the report
 * button's enabled state and day or night color. Tapping report dismisses the dialog and passes
 * the selected index to the listener, while cancel only dismisses. The activity is held weakly, so
 * show does nothing once it has been collected. setShowTip must come before show, because the tip
 * views read it only while the dialog is built.
 */
package com.live.common.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.report.ReportBean;
import com.live.common.nightmode.NightManager;
import com.live.common.widget.report.ReportItemGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ReportDialog {

	public interface OnReportClickListener {
		void onReportSelected(int index);
	}

	private AlertDialog dialog;
	private ReportItemGroup reportGroup;
	private TextView reportButton;
	/**
	 * -1 means no reason is selected.
	 */
	private int selectedIndex = -1;
	private boolean showTip = false;

	private WeakReference<BaseActivity> activityRef;
	private ArrayList<ReportBean> items;
	private OnReportClickListener listener;

	public ReportDialog(BaseActivity activity,
						ArrayList<ReportBean> items,
						OnReportClickListener listener) {
		this.activityRef = new WeakReference<>(activity);
		this.items = items;
		this.listener = listener;
	}

	private void onCancelClick(View v) {
		dismiss();
	}

	/**
	 * Index -1 disables the button with the muted color for the current mode; any other index
	 * enables it with the highlight color.
	 */
	private void updateReportButton(BaseActivity activity, int index) {
		selectedIndex = index;
		if (reportButton != null) {
			if (selectedIndex == -1) {
				reportButton.setEnabled(false);
				if (NightManager.getInstance().isNightMode()) {
					reportButton.setTextColor(activity.getResources().getColor(R.color.color_A7A9B0));
				} else {
					reportButton.setTextColor(activity.getResources().getColor(R.color.color_3F3F3F));
				}
			} else {
				reportButton.setEnabled(true);
				if (NightManager.getInstance().isNightMode()) {
					reportButton.setTextColor(activity.getResources().getColor(R.color.color_BB9B0A));
				} else {
					reportButton.setTextColor(activity.getResources().getColor(R.color.color_FFD200));
				}
			}
		}
	}

	/**
	 * Dismisses first, then reports the last index sent by the item group, or -1 if none was sent.
	 */
	private void onReportClick(View v) {
		dismiss();
		if (listener != null) {
			listener.onReportSelected(selectedIndex);
		}
	}

	private void setupDialogWindow(AlertDialog dialog, View contentView) {
		Window window = dialog.getWindow();
		if (window != null) {
			if (contentView != null) {
				window.setContentView(contentView);
			}
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setAttributes(lp);
		}
	}

	/**
	 * Each call builds a new AlertDialog and replaces the stored dialog and views, so dismiss and
	 * getDialog act on the latest one.
	 */
	private void showDialog() {
		if (activityRef == null || activityRef.get() == null) {
			return;
		}
		BaseActivity activity = activityRef.get();

		View view = activity.getLayoutInflater().inflate(R.layout.comment_report_layout, null);

		dialog = new AlertDialog.Builder(activity, R.style.bottomDialog).create();

		reportGroup = view.findViewById(R.id.crl_report_group);
		View cancelView = view.findViewById(R.id.crl_cancel);
		View tip1 = view.findViewById(R.id.crl_tip_1);
		View tip2 = view.findViewById(R.id.crl_tip_2);
		tip1.setVisibility(showTip? View.VISIBLE : View.GONE);
		tip2.setVisibility(showTip ? View.VISIBLE: View.GONE);
		reportButton = view.findViewById(R.id.crl_report);

		cancelView.setOnClickListener(this::onCancelClick);
		reportGroup.setItems(items);
		reportGroup.setListener(index -> updateReportButton(activity, index));
		reportButton.setOnClickListener(this::onReportClick);

		dialog.show();
		// Runs after show(), once the dialog has its window content, so the inflated view replaces
		// that content and the full-width, bottom-gravity, transparent-background attributes
		// apply.
		setupDialogWindow(dialog,view);
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public AlertDialog getDialog() {
		return this.dialog;
	}


	public void show() {
		showDialog();
	}

	/**
	 * Returns this for chaining and affects only dialogs shown afterwards.
	 */
	public ReportDialog setShowTip(boolean showTip) {
		this.showTip = showTip;
		return this;
	}
}
