/*
 * Holds build settings in static fields. flavor starts empty and may be reassigned at run time,
 * while BUILD_NUMBER is fixed at 8.
 */
package com.live.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/*
 * 处理 buildConfig
 */
@StabilityInferred(parameters = 0)
public final class BuildConfigUtils {
    @NotNull
    public static final BuildConfigUtils INSTANCE = new BuildConfigUtils();
    @JvmField
    @NotNull
    public static String flavor = "";
    public static final int BUILD_NUMBER = 8;



    private BuildConfigUtils() {
    }
}
