/*
 * Callback contract for configuration changes: onParamUpdated receives one non-null key and value,
 * and onConfigUpdated receives a whole updated Configuration.
 */
package com.sohu.jarvis.sdk;

import com.sohu.jarvis.sdk.model.Configuration;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationUpdateListener {

    void onParamUpdated(@NotNull String key, @NotNull String value);

    void onConfigUpdated(@NotNull Configuration updatedConfiguration);
}
