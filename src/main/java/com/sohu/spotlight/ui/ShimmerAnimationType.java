/*
 * Lists the shimmer animation variants a caller can choose from.
 */
package com.sohu.spotlight.ui;

public enum ShimmerAnimationType {
    FADE,
    TRANSLATE,
    FADETRANSLATE,
    VERTICAL,
}
