/*
 * Callback through which registerApp reports whether the SDK counts as registered.
 */
package com.sohu.sohuvideoshare

interface IAuthenticationListener {
    fun onAuthentication(hasAuth : Boolean)
}
