/*
 * Hilt module in the singleton component. provideApiService is Singleton-scoped, so the ApiService
 * it takes from NetworkClient.INSTANCE is created once per component and shared by every injection
 * point.
 */
package com.core.network.di;

import com.core.network.api.ApiService;
import com.core.network.newer.net.NetworkClient;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public final class RetrofitModule {

    @Provides
    @Singleton
    @NotNull
    public final ApiService provideApiService() {
        return NetworkClient.INSTANCE.getApiService();
    }
}
