/*
 * Prefetch outcomes; only Error carries data, an integer code.
 */
package com.sohu.spotlight.viewmodel

sealed class PrefetchState {

    object Succeed : PrefetchState()

    object Loading : PrefetchState()

    object NoNet : PrefetchState()

    class Error(val code: Int) : PrefetchState()

}
