/*
 * Shows the negative-feedback dialog inside an empty, unanimated activity, for callers that have
 * no AppCompatActivity to host it. onCreate reads the dialog's values from the launching intent,
 * converts the dx and dy offsets from dp to pixels, and shows NegativeDialogFragment on this
 * activity's fragment manager. When the dialog's callback fires, it reports an "isSuccess" result
 * through Actions.setResult.
 */
package com.live.common.util

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.core.utils.ScreenUtils
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.dialog.NegativeDialogFragment
import com.sohu.action_annotation.Action
import com.sohu.action_core.Actions

/**
 * 功能：占位activity，呼起负反馈弹框
 */
@Action(path = "sohu://com.sohu.mobile/feed/negative_feedback")
class FakeContainerActivity : BaseActivity() {
    var dx: Double = 0.0
    var dy: Double = 0.0
    var isShowAuthor: Boolean = true
    var id: String = ""
    var author_id: String = ""
    var author_name: String = ""
    var content_type: String = ""
    var spmB: String = ""


    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0) // 0 为无动画
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate, and the intent reads below then overwrite these
        // fields.
        Actions.inject(this)
        super.onCreate(bundle)
        // Portrait is forced on every API level except 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {// 8.0 系统上不固定屏幕方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        overridePendingTransition(0, 0) // 0 为无动画
        // A missing string extra comes back as null, and toString() then turns it into "null"
        // rather than an empty string.
        content_type = intent.getStringExtra("content_type").toString()
        author_name = intent.getStringExtra("author_name").toString()
        author_id = intent.getStringExtra("author_id").toString()
        id = intent.getStringExtra("id").toString()
        spmB = intent.getStringExtra("spmB").toString()
        // A missing flag reads as false here, unlike the field's default of true.
        isShowAuthor = intent.getBooleanExtra("isShowAuthor", false)
        dx = intent.getDoubleExtra("dx", 0.0)
        dy = intent.getDoubleExtra("dy", 0.0)
        val dialog =
            NegativeDialogFragment(ScreenUtils.dpToPx(this, dx.toFloat()), ScreenUtils.dpToPx(this, dy.toFloat()), isShowAuthor, id, author_id, author_name, content_type,spmB){
                val intent = Intent().apply {
                    putExtra("isSuccess", true)
                }
                Actions.setResult(this@FakeContainerActivity, 0, intent)
            }
        dialog.show(supportFragmentManager, "NegativeDialogFragment")
    }

}
