/*
 * Creates an AbsService subclass through its no-argument constructor and injects the postcard into
 * AbsService's private postcardRef field by reflection. It then calls serve synchronously on the
 * caller's thread. setResult and getParams read the same field back from the service instance, so
 * the postcard stays reachable for as long as the service object does.
 */
package com.sohu.action_core.navigators

import android.content.Context
import android.content.Intent
import com.sohu.action_core.Postcard
import com.sohu.action_core.service.AbsService
import java.lang.reflect.Field

class ServiceNavigator : INavigator {
    override fun navigate(context: Context?, postcard: Postcard?) {
        if (postcard == null) {
            return
        }
        val constructor = postcard.destination.getDeclaredConstructor()
        constructor.isAccessible = true
        // The cast requires the destination to extend AbsService.
        val service = constructor.newInstance() as AbsService
        // inject the postcard, then serve
        val field: Field = AbsService::class.java.getDeclaredField("postcardRef")
        field.isAccessible = true
        // The postcard is injected before serve so the service can read params or set a result
        // during serve.
        field.set(service, postcard)
        service.serve(context)
    }

    override fun setResult(instance: Any, resultCode: Int, intent: Intent?) {
        val field: Field = AbsService::class.java.getDeclaredField("postcardRef")
        field.isAccessible = true
        // When postcardRef is null, setResult completes nothing and getParams returns an empty
        // Intent.
        val postcard = field.get(instance) as Postcard?
        postcard?.complete(resultCode, intent)
    }

    override fun getParams(instance: Any): Intent {
        val intent = Intent()
        val field: Field = AbsService::class.java.getDeclaredField("postcardRef")
        field.isAccessible = true
        val postcard = field.get(instance) as Postcard?
        val params = postcard?.params
        if (params != null) {
            intent.putExtras(params)
        }
        return intent
    }
}
