/*
 * Hilt module in the view-model component that binds ISpotlightRepository to SpotlightRepository.
 * View models that ask for the interface receive the concrete repository.
 */
package com.sohu.spotlight.model;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 0)
@InstallIn(ViewModelComponent.class)
public abstract class SpotlightModule {
    public static final int STABLE = 0;

    @Binds
    @NotNull
    public abstract ISpotlightRepository bindSpotlightRepository(@NotNull SpotlightRepository spotlightRepository);
}
