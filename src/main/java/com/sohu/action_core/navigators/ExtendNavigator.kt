/*
 * Hands navigation to the static extendHandler and completes the postcard when the handler's
 * callback reports a result code and a payload. Postcards are held weakly in a map keyed by the
 * postcard's own identity hash. So setResult and getParams here expect the postcard itself, not a
 * page instance.
 */
package com.sohu.action_core.navigators

import android.content.Context
import android.content.Intent
import com.sohu.action_core.Actions
import com.sohu.action_core.Postcard
import com.sohu.action_core.utils.Utils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/*
    与其他跳转方式一致，使用extendHandler来代理跳转处理
 */
class ExtendNavigator : INavigator {
    companion object {
        private val postcards: MutableMap<Int, WeakReference<Postcard?>> = ConcurrentHashMap()
        var extendHandler: Actions.ExtendHandler? = null
    }


    override fun navigate(context: Context?, postcard: Postcard?) {
        if (postcard == null) {
            return
        }
        // The entry is registered before delegation so that a callback firing synchronously still
        // finds it.
        postcards[getId(postcard)] = WeakReference(postcard)
        // When extendHandler is null, nothing navigates and the callback never runs.
        extendHandler?.navigate(context, postcard) { resultCode, present ->
            val intent = Intent()
            // Utils.convert2Intent copies the handler's payload into a fresh Intent, which is then
            // passed on as the result.
            Utils.convert2Intent(present, intent)
            setResult(postcard, resultCode, intent)
        }
    }

    override fun setResult(instance: Any, resultCode: Int, intent: Intent?) {
        val ref = postcards[getId(instance)]
        if (ref != null && ref.get() != null) {
            ref.get()!!.complete(resultCode, intent)
        }
        // Removal after completion makes a second setResult for the same postcard find no entry
        // and do nothing.
        postcards.remove(getId(instance))
    }

    override fun getParams(instance: Any): Intent {
        val intent = Intent()
        val ref = postcards[getId(instance)]
        if (ref != null && ref.get() != null) {
            val params = ref.get()!!.params
            if (params != null) {
                intent.putExtras(params)
            }
        }
        return intent
    }


    private fun getId(instance: Any): Int {
        return System.identityHashCode(instance)
    }

    /*
      clean unused refs
     */
    private fun removeUnusedRefs() {
        val removeKeys: MutableList<Int> = ArrayList()
        for ((key, value) in postcards) {
            if (value.get() == null) {
                removeKeys.add(key)
            }
        }
        for (key in removeKeys) {
            postcards.remove(key)
        }
    }
}
