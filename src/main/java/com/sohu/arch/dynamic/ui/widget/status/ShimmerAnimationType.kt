/*
 * Enumerates four shimmer animation styles; no behavior is attached here.
 */
package com.sohu.arch.dynamic.ui.widget.status

 enum class ShimmerAnimationType {
    FADE,
    TRANSLATE,
    FADETRANSLATE,
    VERTICAL
}
