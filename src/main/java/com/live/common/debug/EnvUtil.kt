/*
 * Stores the chosen backend environment as an int through DataStoreUtil and notifies registered
 * listeners when it changes. currentEnv reads the int back and falls back to Prod.
 * showSwitchDialog offers the three states as buttons. Each button saves the choice, clears saved
 * login data and WebView storage, then ends the process, so the next launch runs under the new
 * environment.
 */
package com.live.common.debug

import android.app.Activity
import android.content.Context
import android.webkit.WebStorage
import androidx.appcompat.app.AlertDialog
import com.core.utils.DataStoreUtil
import com.live.common.bean.login.SHMUserInfoUtils
import kotlin.system.exitProcess

object EnvUtil {
    private const val storeName = "app_env"
    private const val envKey = "KEY_EVN"

    /**
     * These callbacks are kept for the life of the process, and every one of them is invoked on
     * each switchEnv call.
     */
    private val listeners = arrayListOf<(EnvState) -> Unit>()

    //for switch env dialog
    var tapCount = 0
    var tapTime = 0L

     fun initEnv(context: Context) {
    }

    /**
     * A null listener is ignored. Otherwise the listener is registered and called once right away
     * with the stored state, so it does not wait for a switch.
     */
    fun addEnvListener(listener: ((EnvState) -> Unit)?) {
        listener ?: return
        listeners.add(listener)
        listener.invoke(currentEnv())
    }

    fun switchEnv(envState: EnvState?) {
        envState ?: return

        // Writes the enum's int value under envKey, which is where currentEnv reads from.
        DataStoreUtil.putInt(envKey, envState.value)
        listeners.forEach {
            it.invoke(envState)
        }
    }

    fun showSwitchDialog(context: Activity) {
        val alertDialog = AlertDialog.Builder(context)
                .setTitle("当前为" + envName(currentEnv()) + ", 切换到: ")
                .setPositiveButton(
                    envName(EnvState.Prod)
                ) { currentDialog, _ ->
                    switchEnv(EnvState.Prod)
                    // Drops the user record, both login preference keys and web storage before
                    // exitProcess, so no session carries over into the new environment.
                    SHMUserInfoUtils.clearUserInfo()
                    com.core.utils.SPUtils.put2("key_shm_login_user_info", "")
                    com.core.utils.SPUtils.put2("key_shm_login_user_type", "")
                    WebStorage.getInstance().deleteAllData()
                    exitProcess(0)
                }
                .setNegativeButton(
                    envName(EnvState.Test)
                ) { currentDialog, _ ->
                    switchEnv(EnvState.Test)
                    SHMUserInfoUtils.clearUserInfo()
                    com.core.utils.SPUtils.put2("key_shm_login_user_info", "")
                    com.core.utils.SPUtils.put2("key_shm_login_user_type", "")
                    WebStorage.getInstance().deleteAllData()
                    exitProcess(0)
                }
                .setNeutralButton(
                    envName(EnvState.Alpha)
                ) { currentDialog, _ ->
                    switchEnv(EnvState.Alpha)
                    SHMUserInfoUtils.clearUserInfo()
                    com.core.utils.SPUtils.put2("key_shm_login_user_info", "")
                    com.core.utils.SPUtils.put2("key_shm_login_user_type", "")
                    WebStorage.getInstance().deleteAllData()
                    exitProcess(0)
                }
                .create()
        alertDialog.show()
        tapCount = 0
        tapTime = 0
    }


    fun currentEnv(): EnvState {
        var ret = EnvState.Prod
        // For example, a stored int equal to EnvState.Test.value gives Test. Any value matching
        // neither Test nor Alpha, including the Prod default, gives Prod.
        val key = DataStoreUtil.getInt(envKey, EnvState.Prod.value)
        when (key) {
            EnvState.Test.value -> ret = EnvState.Test
            EnvState.Alpha.value -> ret = EnvState.Alpha
            else -> ret = EnvState.Prod
        }
        return ret
    }

    /**
     * Returns the Chinese label that is shown in the dialog title and on its buttons.
     */
    fun envName(envVal: EnvState): String {
        return when (envVal) {
            EnvState.Prod -> {
                "生产环境"
            }

            EnvState.Test -> "测试环境"
            EnvState.Alpha -> "预发环境"
            else -> "生产环境"

        }
    }

}
