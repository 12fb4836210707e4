/*
 * Two suspend functions that each block for one millisecond on the IO dispatcher. One names
 * Dispatchers.IO directly and the other reaches it through a stored field.
 */
package com.sohu.spotlight.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoTest() {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    suspend fun directRef() {
        withContext(Dispatchers.IO) {
            Thread.sleep(1)
        }
    }

    suspend fun indirectRef() {
        withContext(dispatcher) {
            Thread.sleep(1)
        }
    }
}
