/*
 * Builds and shows a modal confirm dialog from a custom layout with an optional title, a body and
 * one or two buttons. The tapped button is reported through an optional
 * DialogInterface.OnClickListener. The views are filled in before show(), and the layout becomes
 * the window's content only after show().
 */
package com.live.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.core.utils.UIUtils
import com.live.common.R

class UniversalDialog {

    companion object {
        fun show(
            context: Context,
            title: CharSequence,
            content: CharSequence,
            negative: CharSequence,
            positive: CharSequence,
            onClickListener: DialogInterface.OnClickListener?
        ) {
            val dialog = AlertDialog.Builder(context).create()
            val inflater = LayoutInflater.from(context)
            val dialogLayout = inflater.inflate(R.layout.dialog_universal_layout, null)
            val tvNegative = dialogLayout.findViewById<TextView>(R.id.tv_negative)
            val tvPositive = dialogLayout.findViewById<TextView>(R.id.tv_positive)
            val tvTitle = dialogLayout.findViewById<TextView>(R.id.tv_title)
            val tvContent = dialogLayout.findViewById<TextView>(R.id.tv_content)
            // An empty negative label hides that button, which leaves a single-button dialog; the
            // positive button is always shown, even with an empty label.
            if (TextUtils.isEmpty(negative)) {
                tvNegative.visibility = View.GONE
            } else {
                tvNegative.visibility = View.VISIBLE
                tvNegative.text = negative
            }
            if (TextUtils.isEmpty(title)) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            }
            tvPositive.text = positive
            tvContent.text = content
            // LinkMovementMethod lets clickable spans in the content react to taps, and the
            // transparent highlight hides the flash on the tapped span.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)

            tvNegative.setOnClickListener {
                // The listener runs before dismiss, and both buttons dismiss the dialog even when
                // the listener is null.
                onClickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }
            tvPositive.setOnClickListener {
                onClickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                dialog.dismiss()
            }
            // Only outside touches are blocked here; a back-key cancel still closes the dialog
            // without reaching onClickListener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            // after showing, set the content of the dialog object instead:
            dialog.window?.setContentView(dialogLayout)
            // The transparent window background lets the layout draw its own background, and the
            // 46dp side padding keeps the dialog away from the screen edges.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.decorView?.setPadding(
                UIUtils.dpToPx(
                    context,
                    46.0
                ), 0, UIUtils.dpToPx(context, 46.0), 0
            )
        }
    }

}
