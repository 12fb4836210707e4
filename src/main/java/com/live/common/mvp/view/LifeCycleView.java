/*
 * Declares that a view supplies a non-null LifecycleOwner for lifecycle-bound work.
 */
package com.live.common.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface LifeCycleView {

    @NotNull
    LifecycleOwner getLifeCycleOwner();
}
