/*
 * A bottom-anchored comment input dialog that keeps its draft in the host activity, which must
 * implement DialogFragmentDataCallback. onCreateDialog builds the window, restores the draft from
 * the callback, focuses the edit box and raises the keyboard, then attaches the text watcher and
 * click listener. The watcher caps the text at 1000 characters and updates the send button's
 * enabled state and color, and the color also follows night mode. Sending publishes through the
 * callback together with a forward flag, and runs a platform login first when the user is not
 * logged in. Every close hands the current text back to the callback as the draft.
 */
package com.sohu.news.comment.commentdialog;

import android.app.Activity;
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

import com.core.utils.ToastUtil;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.nightmode.NightManager;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    private Button sendButton;
    // 评论输入框
    private EditText commentEditText;
    /**
     * An ImageView used as a check box: onClick swaps its image to match forwardChecked.
     */
    private ImageView forwardCheckBox;
    private TextView forwardTextView;
    /**
     * Assigned only inside the login completion callback, and read only there.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Send-button text colors for empty and non-empty input in day and night mode, resolved once
     * in onCreate. Both day colors come from the same resource, so in day mode the color does not
     * change as the user types.
     */
    private int emptyDayTextColor;
    private int filledDayTextColor;
    private int emptyNightTextColor;
    private int filledNightTextColor;

    /**
     * Default hint, replaced in onCreate whenever arguments are set. An arguments Bundle without a
     * "hint" key puts null here.
     */
    private String hintText = "我来说两句";
    /**
     * Set to the host activity in initCommentText, so it must only be used after onCreateDialog
     * has run.
     */
    private DialogFragmentDataCallback callback;

    // 是否选上转发
    private boolean forwardChecked = true;
    // 是否隐藏转发
    private boolean forwardHidden = false;

    /**
     * 隐藏转发
     */
    public void hideForward() {
        // Takes effect only if called before onCreateDialog, because the views are hidden while
        // the dialog is built. It also forces the forward flag to false on every publish.
        forwardHidden = true;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Truncates to 1000 characters. The delete re-enters this method, where the length is
            // then exactly 1000, so the truncation and toast happen once. For example, pasting
            // 1005 characters removes indices 1000 to 1004.
            if (s.toString().length() > 1000) {
                ToastUtil.showToast("字数超限，最多输入1000字");
                s.delete(1000, s.length());
            }
            // Trimming keeps the button disabled for whitespace-only input; for example, "   " has
            // a trimmed length of 0.
            if (s.toString().trim().length() > 0) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
            updateSendButtonTextColor();
        }
    };

    @Override
    public void onAttach(Context context) {
        // Checked before super.onAttach so that a host unable to store drafts or publish fails at
        // attach time, not at its first callback.
        if (!(getActivity() instanceof DialogFragmentDataCallback)) {
            throw new IllegalStateException("DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口");
        }
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Saves the draft on cancel. onDismiss saves it again, including after a publish, so the
        // callback gets whatever text the box holds when it closes.
        callback.setCommentText(commentEditText.getText().toString());
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.setCommentText(commentEditText.getText().toString());
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyDayTextColor = getResources().getColor(R.color.color_FFFFFF);
        filledDayTextColor = getResources().getColor(R.color.color_FFFFFF);
        emptyNightTextColor = getResources().getColor(R.color.color_616266);
        filledNightTextColor = getResources().getColor(R.color.color_EAE1B5);
        if (null != getArguments()) {
            hintText = getArguments().getString("hint");
        }
    }

    /**
     * 根据夜间模式切换颜色
     */
    private void updateSendButtonTextColor() {
        // The views are null until onCreateDialog assigns them.
        if (null != sendButton && null != commentEditText) {
            Editable editable = commentEditText.getText();
            // The color uses the raw length, while the enabled state uses the trimmed length.
            if (null == editable || editable.length() == 0) {
                if (NightManager.getInstance().isNightMode()) {
                    sendButton.setTextColor(emptyNightTextColor);
                } else {
                    sendButton.setTextColor(emptyDayTextColor);
                }
            } else {
                if (NightManager.getInstance().isNightMode()) {
                    sendButton.setTextColor(filledNightTextColor);
                } else {
                    sendButton.setTextColor(filledDayTextColor);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The commentDialog style plus full width and BOTTOM gravity turn the dialog into a bar
        // along the screen bottom. A touch outside cancels it, which saves the draft.
        Dialog dialog = new Dialog(getActivity(), R.style.commentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_comment_layout);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        commentEditText = (EditText) dialog.findViewById(R.id.edit_comment_top);
        commentEditText.setHint(hintText);

        sendButton = (Button) dialog.findViewById(R.id.btn_send);
        forwardCheckBox = (ImageView) dialog.findViewById(R.id.checkbox);
        forwardTextView = (TextView) dialog.findViewById(R.id.forward_text);
        if (forwardHidden) {
            forwardCheckBox.setVisibility(View.GONE);
            forwardTextView.setVisibility(View.GONE);
        }

        // The initial icon matches forwardChecked's default of true.
        forwardCheckBox.setImageResource(R.drawable.icon_forward_selected);
        // Order matters here. initCommentText needs the views found above and sets the callback
        // that clicks use later. The watcher is added after the draft is restored, so restoring it
        // runs neither the length check nor the toast.
        initCommentText();
        showSoftKeyboard();

        commentEditText.addTextChangedListener(textWatcher);
        sendButton.setOnClickListener(this);
        forwardCheckBox.setOnClickListener(this);
        updateSendButtonTextColor();
        return dialog;
    }

    private void initCommentText() {
        callback = (DialogFragmentDataCallback) getActivity();
        commentEditText.setText(callback.getCommentText());
        // With a draft of "abc", the cursor goes to index 3. An empty draft disables send. A null
        // draft skips this block, leaving the button in its layout state.
        if (null != callback.getCommentText()) {
            commentEditText.setSelection(callback.getCommentText().length());
            if (callback.getCommentText().length() == 0) {
                sendButton.setEnabled(false);
            }
            updateSendButtonTextColor();
        }
    }

    private void showSoftKeyboard() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();

        //最后再弹出软件盘。
        commentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) commentEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(commentEditText, 0);
                }
            }
        }, 200);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            if (SHMUserInfoUtils.isLogin()) {
                //已登录,执行发布
                if (forwardHidden) {
                    callback.publishComment(commentEditText.getText().toString(), false);
                } else {
                    callback.publishComment(commentEditText.getText().toString(), forwardChecked);
                }
                dismissAllowingStateLoss();
            } else {
                //弹出本地登录框，然后执行发布
                Activity activity = getActivity();
                // Login is offered only from a BaseActivity host, whose SPM_B is passed to the
                // login call. For any other host, the tap does nothing.
                if (activity != null && activity instanceof BaseActivity) {
                    SHMLoginUtils.authorizeWithPlatform(((BaseActivity) activity).SPM_B, "comment", (BaseActivity) getActivity(), new SHMAuthorListener() {
                        @Override
                        public void onStart(SHMPlatformMedia platformMedia) {

                        }

                        @Override
                        public void onComplete(SHMPlatformMedia platformMedia, int action, SHMUserInfo userInfo) {
                            // Runs on successful login: it notifies the host, stores the user,
                            // then publishes the same text and closes. If the fragment has been
                            // detached, the publish is skipped and only the login is saved.
                            callback.publishLoginSuccess();
                            //获取用户信息，存入内存
                            SHMUserInfoUtils.saveUserInfo(userInfo);
                            //评论操作
                            if (getActivity() == null) {
                                return;
                            }
                            // Shows the keyboard again and refreshes the send button. The publish
                            // below still runs when no InputMethodManager is returned.
                            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.showSoftInput(commentEditText, 0);
                                if (commentEditText.getText().length() > 0) {
                                    sendButton.setEnabled(true);
                                }
                                updateSendButtonTextColor();
                            }
                            if (forwardHidden) {
                                callback.publishComment(commentEditText.getText().toString(), false);
                            } else {
                                callback.publishComment(commentEditText.getText().toString(), forwardChecked);
                            }
                            dismissAllowingStateLoss();
                        }

                        // A failed or cancelled login leaves the dialog open with its text
                        // untouched.
                        @Override
                        public void onError(SHMPlatformMedia platformMedia, int action, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHMPlatformMedia platformMedia) {

                        }
                    });
                }
            }
        } else if (id == R.id.checkbox) {
            // Flips the flag and swaps the icon to match; the new value is read on the next send.
            forwardChecked = !forwardChecked;
            if (forwardChecked) {
                forwardCheckBox.setImageResource(R.drawable.icon_forward_selected);
            } else {
                forwardCheckBox.setImageResource(R.drawable.icon_forward_unselected);
            }
        }
    }

}
