/*
 * Opens the login UI after showing a loading state and registering the listener under a random
 * short id, which is passed to whichever screen opens. When no earlier login media is known and
 * privacy is agreed, a quick-login check runs on Dispatchers.Default. A returned phone number
 * leads to the quick-login dialog, while no number or a failure leads to phone login. Without
 * privacy agreement it goes straight to phone login. A known media instead shows the dialog with
 * the last login's avatar, and every branch hides loading before opening its screen.
 */
package com.sohu.login.open

import androidx.lifecycle.lifecycleScope

import com.core.utils.PrivacyUtils
import com.live.common.basemodule.activity.BaseActivity
import com.sohu.login.open.callback.SHMAuthorListener
import com.sohu.login.open.configure.SHMPlatformMedia
import com.sohu.login.utils.SHMAuthorListenerBuffer
import com.sohu.login.utils.SHMAuxiliaryUtils
import com.sohu.login.utils.SHMUFUtils
import com.sohu.login.view.activity.SHMLoginPhoneActivity
import com.sohu.login.widget.SHMLoginDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SohuLoginManager {

    fun login(
        spmCode: String?,
        spmParam: String?,
        activity: BaseActivity,
        listener: SHMAuthorListener
    ) {
        // Returning here comes before showLoading and registration, so a finishing activity gets
        // no listener entry.
        if (activity.isFinishing){
            return
        }
        activity.showLoading()
        val activityHashCode=SHMAuxiliaryUtils.randomShortId()
        SHMAuthorListenerBuffer.registerListener(activityHashCode,listener) //注册
        val userMedia = SHMUFUtils.getUserMedia()
        if (userMedia == SHMPlatformMedia.UNKNOWN){
            if (PrivacyUtils.isPrivacyAgreed()) {
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    SHMLoginUtils.checkCanQuick(object: SHMLoginUtils.SHMCanQuickListener {
                        override fun onCanQuick(shmPlatformMedia: SHMPlatformMedia?, phone: String?) {
                            activity.hideLoading()
                            // A null or empty phone means quick login has no number to offer, so
                            // the user falls back to entering a phone number.
                            if (phone.isNullOrEmpty()) {
                                SHMLoginPhoneActivity.startToMobileLogin(activity,activityHashCode)
                            } else {
                                val dialog = SHMLoginDialog(activity,activityHashCode)
                                dialog.setQuickLoginInfo(phone, shmPlatformMedia)
                                dialog.setSpmInfo(spmCode, spmParam, "")
                                dialog.show()
                            }
                        }

                        // The failure is only printed; the user still reaches phone login with the
                        // same id.
                        override fun onFailure(throwable: Throwable) {
                            throwable.printStackTrace()
                            activity.hideLoading()
                            SHMLoginPhoneActivity.startToMobileLogin(activity,activityHashCode)
                        }
                    }
                    )
                }
            } else {
                activity.hideLoading()
                SHMLoginPhoneActivity.startToMobileLogin(activity,activityHashCode)
            }
        } else {
            activity.hideLoading()
            val dialog = SHMLoginDialog(activity,activityHashCode)
            dialog.setLastLoginInfo(SHMUFUtils.getUserMedia(), SHMUFUtils.getAvatar())
            dialog.setSpmInfo(spmCode, spmParam, "")
            dialog.show()
        }
    }
}
