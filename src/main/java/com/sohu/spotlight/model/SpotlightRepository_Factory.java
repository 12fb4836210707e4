/*
 * Creates SpotlightRepository instances for Dagger by resolving ApiService, Moshi and Context from
 * three providers and passing them to the constructor in that order. create only stores the
 * providers. Each get call resolves all three again, so whether repositories share dependencies
 * depends on how the providers are scoped.
 */
package com.sohu.spotlight.model;

import android.content.Context;

import com.core.network.api.ApiService;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SpotlightRepository_Factory implements Factory<SpotlightRepository> {
  private final Provider<ApiService> serviceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public SpotlightRepository_Factory(Provider<ApiService> serviceProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SpotlightRepository get() {
    return newInstance(serviceProvider.get(), moshiProvider.get(), contextProvider.get());
  }

  public static SpotlightRepository_Factory create(Provider<ApiService> serviceProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    return new SpotlightRepository_Factory(serviceProvider, moshiProvider, contextProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold the three dependencies.
   */
  public static SpotlightRepository newInstance(ApiService service, Moshi moshi, Context context) {
    return new SpotlightRepository(service, moshi, context);
  }
}
