/*
 * Shows a dialog, anchored at the top of the screen, that explains why a permission is needed,
 * using the title and content views of the notification layout. showRationale fills a map from
 * permission name to a pair of string resource ids on its first call. It then takes the text for
 * the first permission in the request, or the "default" entry when that permission has no entry.
 * The dialog is shown only when both the title and the content are non-empty.
 */
package com.live.common.widget.permission

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.live.common.R

class PermissionRationalDialog(context: Context) : AppCompatDialog(context) {

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    /**
     * Filled on the first showRationale call and kept for the life of the dialog. The "default"
     * entry is the fallback that the lookup loop dereferences with !!, so it must stay in the map.
     */
    private val rationales: MutableMap<String, PermissionRationale> = LinkedHashMap()

    init {
        initViews()
    }

    /**
     * Runs from init, so both views are looked up before showRationale can set their text.
     */
    private fun initViews() {
        setContentView(R.layout.dialog_notification_layout)
        titleView = findViewById(R.id.news_banner_title)
        contentView = findViewById(R.id.news_banner_content)
    }

    fun showRationale(permissions: Array<String>) {
        // The empty check means the entries are built once per dialog instance, not on every call.
        if (rationales.isEmpty()) {
            rationales["android.permission.WRITE_EXTERNAL_STORAGE"] =
                PermissionRationale(
                    R.string.float_permission_rationale_storage_title,
                    R.string.float_permission_rationale_storage_content
                )
            // This key is not a platform permission name, so it matches only when a caller passes
            // this exact string.
            rationales["android.permission.WRITE_EXTERNAL_STORAGE_save"] =
                PermissionRationale(
                    R.string.float_permission_rationale_storage_pic_title,
                    R.string.float_permission_rationale_storage_pic_content
                )

            rationales["android.permission.READ_EXTERNAL_STORAGE"] =
                PermissionRationale(
                    R.string.float_permission_rationale_storage_title,
                    R.string.float_permission_rationale_storage_content
                )
            rationales["android.permission.CAMERA"] = PermissionRationale(
                R.string.float_permission_rationale_camera_title,
                R.string.float_permission_rationale_camera_content
            )
            rationales["android.permission.ACCESS_FINE_LOCATION"] = PermissionRationale(
                R.string.float_permission_rationale_location_title,
                R.string.float_permission_rationale_location_content
            )
            rationales["android.permission.ACCESS_COARSE_LOCATION"] = PermissionRationale(
                R.string.float_permission_rationale_location_title,
                R.string.float_permission_rationale_location_content
            )

            rationales["android.permission.READ_PHONE_STATE"] = PermissionRationale(
                R.string.float_permission_rationale_phone_title,
                R.string.float_permission_rationale_phone_content
            )

            rationales["android.permission.WRITE_CALENDAR"] = PermissionRationale(
                R.string.float_permission_rationale_calendar_title,
                R.string.float_permission_rationale_calendar_content
            )

            rationales["android.permission.READ_CALENDAR"] = PermissionRationale(
                R.string.float_permission_rationale_calendar_title,
                R.string.float_permission_rationale_calendar_content
            )
            rationales["default"] = PermissionRationale(
                R.string.float_permission_rationale_default_title,
                R.string.float_permission_rationale_default_content
            )
        }
        // Both strings start empty, and the loop below treats an empty string as "nothing found
        // yet".
        var title = ""
        var content = ""
        for (per in permissions) {
            // Title and content are filled together, so after one permission both are normally set
            // and the loop stops. For example, [SEND_SMS, CAMERA] gives the default text, because
            // SEND_SMS has no entry and CAMERA is never reached. [CAMERA, READ_CALENDAR] gives
            // only the camera text.
            if (title.isNotEmpty() && content.isNotEmpty()) {
                break
            }
            // A permission with an entry appends its own title and content. Because of the break
            // above, this append happens at most once in practice.
            if (rationales[per] != null) {
                title += context.resources.getString(rationales[per]!!.getTitleRes())
                content += context.resources.getString(rationales[per]!!.getContentRes())
            } else {
                // The default text fills only a string that is still empty, so it never adds to
                // text that is already there.
                if (TextUtils.isEmpty(title)) {
                    title += context.resources.getString(rationales["default"]!!.getTitleRes())
                }
                if (TextUtils.isEmpty(content)) {
                    content += context.resources.getString(
                        rationales["default"]!!.getContentRes()
                    )
                }
            }
        }
        // An empty permissions array leaves both strings empty, so the method returns without
        // showing anything.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            titleView!!.text = title
            contentView!!.text = content
            // A transparent window background, top gravity and full-width, wrap-height layout make
            // the layout's own card appear as a banner across the top.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setGravity(Gravity.TOP)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            show()
        }

    }

    /**
     * A mutable holder for the string resource ids of one rationale's title and content. Being an
     * inner class, each instance keeps a reference to the dialog that created it.
     */
    inner class PermissionRationale(private var titleRes: Int, private var contentRes: Int) {
        fun getContentRes(): Int {
            return contentRes
        }

        fun getTitleRes(): Int {
            return titleRes
        }

        fun setContentRes(contentRes: Int) {
            this.contentRes = contentRes
        }

        fun setTitleRes(titleRes: Int) {
            this.titleRes = titleRes
        }
    }
}
