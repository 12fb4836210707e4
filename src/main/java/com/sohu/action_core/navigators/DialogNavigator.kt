/*
 * Builds a Dialog subclass from the postcard's destination by reflection and shows it on the main
 * thread. A shared map links each dialog to its postcard through a weak reference, keyed by the
 * dialog's identity hash. The dialog later calls setResult to complete the postcard and drop its
 * entry, or getParams to read the postcard's params as an Intent. Stale entries are pruned after
 * each show.
 */
package com.sohu.action_core.navigators

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.sohu.action_core.Postcard
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class DialogNavigator(context: Context?) : INavigator {
    private val mHandler = Handler(Looper.getMainLooper())

    private var mContext: Context? = context?.applicationContext
    override fun navigate(context: Context?, postcard: Postcard?) {
        if (postcard == null) {
            return
        }
        mHandler.post {
            // The destination must declare a constructor taking one Context. It is called with the
            // caller's context, not the stored application context.
            val construct = postcard.destination.getDeclaredConstructor(*arrayOf<Class<*>>(Context::class.java))
            construct.isAccessible = true
            val dialog = construct.newInstance(context) as Dialog
            // The entry is registered before show() so the dialog can find its postcard as soon as
            // it appears.
            postcards[getId(dialog)] = WeakReference(postcard)
            dialog.show()
            removeUnusedRefs()
        }
    }

    override fun setResult(instance: Any, resultCode: Int, intent: Intent?) {
        val ref = postcards[getId(instance)]
        if (ref != null && ref.get() != null) {
            ref.get()!!.complete(resultCode, intent)
        }
        // The entry is removed even when the postcard was already collected, so a repeated call
        // does nothing.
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
        // Keys are collected first and removed in a second pass, after iteration finishes.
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

    companion object {
        /**
         * The map is shared by every DialogNavigator instance. Its weak values let a postcard be
         * collected once nothing else holds it.
         */
        private val postcards: MutableMap<Int, WeakReference<Postcard?>> = ConcurrentHashMap()
    }

}
