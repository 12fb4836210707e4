/*
 * Bottom-anchored comment input dialog whose host activity must implement
 * DialogFragmentDataCallback, which onAttach checks. onCreate loads colors and the hint, and
 * onCreateDialog builds the window, restores the saved draft from the callback, requests the
 * keyboard and wires the send button and forward checkbox. Typing enables or disables send and
 * recolors it for day or night mode. Sending publishes the text with the forward flag, which is
 * forced to false when forwarding is hidden, then dismisses. Cancel and dismiss both write the
 * current text back through setCommentText, including after a send.
 */
package com.live.common.comment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.nightmode.NightManager;

/**
 * 评论页面dialogfragment
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText editText;
    private Button sendButton;
    /**
     * Default hint; when arguments exist, onCreate replaces it with the "hint" argument, which is
     * null if that key is absent.
     */
    private String hint = "我来说两句";
    private ImageView checkbox;
    /**
     * Starts true, matching the selected icon set in onCreateDialog, and flips on each checkbox
     * click.
     */
    private boolean forward = true;
    private TextView forwardText;
    /**
     * When true, hides the checkbox and its label and makes send publish forward as false; it must
     * be set before the dialog is created for the visibility to apply.
     */
    private boolean hideForward = true;
    /**
     * Assigned from the host activity in restoreCommentText, so it stays null until onCreateDialog
     * has run.
     */
    private DialogFragmentDataCallback callback;
    /**
     * The four send-button colors are loaded in onCreate; empty and non-empty text share the same
     * day color.
     */
    private int colorNight;
    private int colorEmptyNight;
    private int colorDay;
    private int colorEmptyDay;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text enables send, including text made only of spaces.
            if (s.toString().length() > 0) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
            updateTextColor();
        }
    };

    private void updateTextColor() {
        // Skips recoloring until onCreateDialog has found both views.
        if (sendButton == null || editText == null) {
            return;
        }
        Editable text = editText.getText();
        if (text == null || text.length() == 0) {
            if (NightManager.getInstance().isNightMode()) {
                sendButton.setTextColor(colorEmptyNight);
            } else {
                sendButton.setTextColor(colorEmptyDay);
            }
        } else {
            if (NightManager.getInstance().isNightMode()) {
                sendButton.setTextColor(colorNight);
            } else {
                sendButton.setTextColor(colorDay);
            }
        }
    }

    /**
     * Refills the editor with the saved draft and puts the cursor at its end; an empty draft
     * disables send. getCommentText is called several times, so it must return the same value
     * across these calls.
     */
    private void restoreCommentText() {
        callback = (DialogFragmentDataCallback) getActivity();
        editText.setText(callback.getCommentText());
        if (callback.getCommentText() != null) {
            editText.setSelection(callback.getCommentText().length());
            if (callback.getCommentText().length() == 0) {
                sendButton.setEnabled(false);
            }
            updateTextColor();
        }
    }

    private void showKeyboard() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The soft keyboard is requested 200 ms later rather than at once, giving focus time to
        // settle in the new dialog window first.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.
                        INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 200);
    }

    public void setHideForward(boolean hide) {
        hideForward = hide;
    }

    @Override
    public void onAttach(Context context) {
        // Checked before super.onAttach so a host activity without the callback fails right away
        // with IllegalStateException.
        if (!(getActivity() instanceof DialogFragmentDataCallback)) {
            throw new IllegalStateException("DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback " +
                    "接口");
        }
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Keeps the draft so the next dialog can restore it through restoreCommentText.
        callback.setCommentText(editText.getText().toString());
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            // With forwarding hidden, the checkbox state is ignored and false is always sent.
            if (hideForward) {
                callback.publishComment(editText.getText().toString(), false);
            } else {
                callback.publishComment(editText.getText().toString(), forward);
            }
            // Dismissing also reaches onDismiss, which saves the current text as the draft.
            dismissAllowingStateLoss();
        } else if (id == R.id.checkbox) {
            // Each click flips the flag and swaps the icon to match.
            forward = !forward;
            if (forward) {
                checkbox.setImageResource(R.drawable.icon_forward_selected);
            } else {
                checkbox.setImageResource(R.drawable.icon_forward_unselected);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorEmptyDay = getResources().getColor(R.color.color_FFFFFF);
        colorDay = getResources().getColor(R.color.color_FFFFFF);
        colorEmptyNight = getResources().getColor(R.color.color_616266);
        colorNight = getResources().getColor(R.color.color_EAE1B5);
        // Without arguments the default hint stays.
        if(getArguments()!=null){
            hint=getArguments().getString("hint");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the commentDialog style with no title and cancels on outside touch; the window is
        // pinned to the bottom at full width.
        Dialog dialog = new Dialog(getActivity(), R.style.commentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        if (null != win) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
        editText = dialog.findViewById(R.id.edit_comment_top);
        editText.setHint(hint);
        sendButton = dialog.findViewById(R.id.btn_send);
        checkbox = dialog.findViewById(R.id.checkbox);
        forwardText = dialog.findViewById(R.id.forward_text);
        // Visibility is set only here, so later setHideForward calls change only the flag that
        // send uses.
        if (hideForward) {
            checkbox.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
        }
        checkbox.setImageResource(R.drawable.icon_forward_selected);
        // The draft is restored before the TextWatcher is added, so setting it does not fire
        // afterTextChanged; the enabled state and color are set by restoreCommentText and by the
        // explicit updateTextColor at the end.
        restoreCommentText();
        showKeyboard();
        editText.addTextChangedListener(textWatcher);
        sendButton.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        updateTextColor();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs after a send, so the sent text is saved as the draft unless the host clears
        // it.
        callback.setCommentText(editText.getText().toString());
        super.onDismiss(dialog);
    }
}
