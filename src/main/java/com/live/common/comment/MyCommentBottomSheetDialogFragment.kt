/*
 * Bottom sheet offering delete, reply and cancel actions for a comment. Callers set the listeners
 * and the type before it shows, and onCreateView reads them while building the view. Each button
 * dismisses the sheet, and delete and reply then forward the clicked view to their listener.
 */
package com.live.common.comment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.common.R

class MyCommentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {

        fun newInstance(): MyCommentBottomSheetDialogFragment {
            return MyCommentBottomSheetDialogFragment()
        }
    }

    /**
     * Both listeners are nullable, so tapping a button with no listener set only dismisses the
     * sheet.
     */
    var onDeleteClickListener: View.OnClickListener? = null
    var onReplyClickListener: View.OnClickListener? = null
    
    /**
     * Read only in onCreateView, so changing it after the view is built does not update the reply
     * button.
     */
    var commentType: Int=1 // 评论类型：为1时显示回复按钮
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog is created, for the
        // BottomSheetDialog style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background so only what the inflated layout draws is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.bottom_sheet_my_comment, container, false)
        
        view.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // The sheet is dismissed first, then the listener receives the clicked view.
            dismiss()
            onDeleteClickListener?.onClick(it)
        }
        
        view.findViewById<TextView>(R.id.tv_reply).apply {
            setOnClickListener {
                dismiss()
                onReplyClickListener?.onClick(it)
            }
            // For example, commentType 1 shows reply, while 0 or 2 sets it GONE so it takes no
            // space.
            if (commentType== 1) {
                this.visibility=View.VISIBLE
            } else {
                this.visibility=View.GONE
            }
        }
        
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        
        return view
    }

    fun setDeleteListener(listener: View.OnClickListener) {
        this.onDeleteClickListener = listener
    }

    fun setReplyListener(listener: View.OnClickListener) {
        this.onReplyClickListener = listener
    }
    
    /**
     * 设置评论类型
     */
    fun setType(type: Int) {
        this.commentType = type
    }

    /**
     * Writes the same field as setType, so whichever of the two is called last decides whether
     * reply is shown.
     */
    fun setMode(mode: Int) {
        this.commentType = mode
    }
}
