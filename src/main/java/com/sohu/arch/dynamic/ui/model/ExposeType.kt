package com.sohu.arch.dynamic.ui.model

// Kotlin is able to pass primitive types without boxing them
@JvmInline
value class ExposeType(val logType: Byte) {

    companion object {
        /**
         * Equality compares logType alone, so ExposeType(2) equals typeAlways.
         */
        val typeNone = ExposeType(0)
        val typeOnce = ExposeType(1)
        val typeAlways = ExposeType(2)
    }
}
